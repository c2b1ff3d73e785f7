/*
 * Registers Koin modules, each binding one data-source or repository interface as a singleton
 * whose instance comes from a matching definition object. The modules are kept separate so each
 * binding can be loaded on its own, and `modules` gathers all eight into one list for
 * registration. Any of these interfaces can only be resolved after its module has been loaded into
 * the Koin container.
 */
package app.di

import app.data.repository.AuthDataSource
import app.data.repository.ChoosePrizeDistributionRepository
import app.data.repository.CommentaryDataSource
import app.data.repository.CreateContestRepository
import app.data.repository.GetNewsDataSource
import app.data.repository.LiveMatchDataSource
import app.data.repository.MatchesDataSource
import app.data.repository.RecentMatchesDataSource
import org.koin.dsl.module

object AppModules {
    val authDataSourceModule = module {
        // `single` keeps one shared instance per Koin container, created by the definition on the
        // first request and reused afterwards.
        single<AuthDataSource>(definition = AuthDefinition)
    }

    val liveMatchDataSourceModule = module {
        single<LiveMatchDataSource>(definition = LiveMatchRepositoryDefinition)
    }

    val recentMatchesDataSourceModule = module {
        single<RecentMatchesDataSource>(definition = RecentMatchesRepositoryDefinition)
    }

    val commentaryDataSourceModule = module {
        single<CommentaryDataSource>(definition = CommentaryRepositoryDefinition)
    }

    val newsDataSourceModule = module {
        single<GetNewsDataSource>(definition = NewsRepositoryDefinition)
    }

    val matchesDataSourceModule = module {
        single<MatchesDataSource>(definition = MatchesRepositoryDefinition)
    }

    val prizeDistributionRepositoryModule = module {
        single<ChoosePrizeDistributionRepository>(definition = PrizeDistributionRepositoryDefinition)
    }

    val createContestRepositoryModule = module {
        single<CreateContestRepository>(definition = CreateContestRepositoryDefinition)
    }

    /**
     * Loading this list binds all eight types at once, and a lookup of any of them before loading
     * fails at resolution time.
     */
    val modules = listOf(authDataSourceModule, liveMatchDataSourceModule, recentMatchesDataSourceModule, commentaryDataSourceModule, newsDataSourceModule, matchesDataSourceModule, prizeDistributionRepositoryModule, createContestRepositoryModule)
}
