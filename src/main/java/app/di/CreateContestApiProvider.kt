/*
 * Builds CreateContestApiService for Koin by taking the scope's Retrofit, with no qualifier or
 * parameters, and creating the interface from it; the incoming parameters are unused.
 */
package app.di

import com.nordero.api.CreateContestApiService

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import retrofit2.Retrofit

class CreateContestApiProvider: Function2<Scope, DefinitionParameters, CreateContestApiService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CreateContestApiService {
        val retrofit=scope.get<Retrofit>(Retrofit::class,null,null)
        return retrofit.create(CreateContestApiService::class.java)
    }
}
