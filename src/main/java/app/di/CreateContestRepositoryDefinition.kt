/*
 * Builds a CreateContestRepository whose one dependency Koin resolves from the scope by the
 * constructor's parameter type, and it leaves the definition parameters unused.
 */
package app.di

import app.data.repository.CreateContestRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CreateContestRepositoryDefinition: Function2<Scope, DefinitionParameters, CreateContestRepository>{

    override fun invoke(scope: Scope, parameters: DefinitionParameters): CreateContestRepository {
        return CreateContestRepository(scope.get()
        )
    }
}
