/*
 * Resolves the Retrofit instance from the given Koin scope, with no qualifier and no parameters,
 * and asks it to create the ChoosePrizeDistributionApiService interface; the definition parameters
 * are never read.
 */
package app.di

import com.nordero.api.ChoosePrizeDistributionApiService

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import retrofit2.Retrofit

class ChoosePrizeDistributionApiProvider: Function2<Scope, DefinitionParameters, ChoosePrizeDistributionApiService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ChoosePrizeDistributionApiService {
        val retrofit=scope.get<Retrofit>(Retrofit::class,null,null)
        return retrofit.create(ChoosePrizeDistributionApiService::class.java)
    }
}
