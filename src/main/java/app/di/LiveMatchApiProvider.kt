/*
 * Koin definition that resolves the scope's Retrofit without a qualifier and lets it create the
 * LiveMatchApiService interface; it leaves the parameters unused.
 */
package app.di

import com.nordero.api.LiveMatchApiService

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import retrofit2.Retrofit

class LiveMatchApiProvider: Function2<Scope, DefinitionParameters, LiveMatchApiService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LiveMatchApiService {
        val retrofit=scope.get<Retrofit>(Retrofit::class,null,null)
        return retrofit.create(LiveMatchApiService::class.java)
    }
}
