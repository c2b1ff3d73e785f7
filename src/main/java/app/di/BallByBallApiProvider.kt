/*
 * A Koin definition function: it fetches the scope's Retrofit, with no qualifier or parameters,
 * and has it create a BallbyBallApiService implementation; the parameters are ignored.
 */
package app.di

import com.nordero.api.BallbyBallApiService

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import retrofit2.Retrofit

class BallByBallApiProvider: Function2<Scope, DefinitionParameters, BallbyBallApiService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BallbyBallApiService {
        val retrofit=scope.get<Retrofit>(Retrofit::class,null,null)
        return retrofit.create(BallbyBallApiService::class.java)
    }
}
