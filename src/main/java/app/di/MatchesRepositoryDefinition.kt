/*
 * Builds a MatchesDataSource, resolving its single constructor dependency from the scope by
 * inferred type, and it ignores the definition parameters.
 */
package app.di

import app.data.repository.MatchesDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MatchesRepositoryDefinition: Function2<Scope, DefinitionParameters, MatchesDataSource> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): MatchesDataSource {
        return MatchesDataSource(scope.get()
        )
    }
}
