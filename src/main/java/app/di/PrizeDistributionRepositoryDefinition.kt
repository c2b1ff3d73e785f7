/*
 * Creates a ChoosePrizeDistributionRepository, letting Koin resolve its single constructor
 * dependency from the scope by inferred type, and it ignores the definition parameters.
 */
package app.di

import app.data.repository.ChoosePrizeDistributionRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PrizeDistributionRepositoryDefinition: Function2<Scope, DefinitionParameters, ChoosePrizeDistributionRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ChoosePrizeDistributionRepository {
        return ChoosePrizeDistributionRepository(scope.get()
        )
    }
}
