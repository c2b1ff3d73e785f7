/*
 * Supplies RecentMatchesApiService to Koin: the scope's Retrofit, fetched with no qualifier or
 * parameters, creates the interface, and the definition parameters are not read.
 */
package app.di

import com.nordero.api.RecentMatchesApiService

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import retrofit2.Retrofit

class RecentMatchesApiProvider: Function2<Scope, DefinitionParameters, RecentMatchesApiService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RecentMatchesApiService {
        val retrofit=scope.get<Retrofit>(Retrofit::class,null,null)
        return retrofit.create(RecentMatchesApiService::class.java)
    }
}
