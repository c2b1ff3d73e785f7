package app.di

import com.nordero.api.RecentMatchesApiService

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import retrofit2.Retrofit

/**
 * Koin definition building RecentMatchesApiService through the Retrofit instance found in the
 * resolving scope.
 */
class RecentMatchesApiProvider: Function2<Scope, DefinitionParameters, RecentMatchesApiService> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): RecentMatchesApiService {
        val retrofit=p1.get<Retrofit>(Retrofit::class,null,null)
        return retrofit.create(RecentMatchesApiService::class.java)
    }
}
