/*
 * Builds a RecentMatchesDataSource whose one constructor argument comes from the scope, resolved
 * by its declared parameter type, and it leaves the parameters unused.
 */
package app.di

import app.data.repository.RecentMatchesDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RecentMatchesRepositoryDefinition: Function2<Scope, DefinitionParameters, RecentMatchesDataSource> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RecentMatchesDataSource {
        return RecentMatchesDataSource(
            scope.get()
        )
    }
}
