package app.di

import com.nordero.api.BallbyBallApiService

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import retrofit2.Retrofit

/**
 * Koin definition that turns the scope's Retrofit into a BallbyBallApiService proxy.
 */
class BallByBallApiProvider: Function2<Scope, DefinitionParameters, BallbyBallApiService> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): BallbyBallApiService {
        val retrofit=p1.get<Retrofit>(Retrofit::class,null,null)
        return retrofit.create(BallbyBallApiService::class.java)
    }
}
