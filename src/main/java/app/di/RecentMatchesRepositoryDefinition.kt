package app.di

import app.data.repository.RecentMatchesDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RecentMatchesRepositoryDefinition: Function2<Scope, DefinitionParameters, RecentMatchesDataSource> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): RecentMatchesDataSource {
        // Resolves its one constructor dependency from the Koin scope, and fails if it is
        // unregistered.
        return RecentMatchesDataSource(
            p1.get()
        )
    }
}
