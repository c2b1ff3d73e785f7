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

/**
 * Each module declares one singleton, bound to the interface type that callers request from Koin.
 */
object AppModules {
    /**
     * single builds its instance lazily on first request and then reuses it for the life of the
     * Koin context.
     */
    val apiModule = module {
        single<AuthDataSource>(definition = AuthDefinition)
    }

    val networkModule = module {
        single<LiveMatchDataSource>(definition = LiveMatchRepositoryDefinition)
    }

    val databaseModule = module {
        single<RecentMatchesDataSource>(definition = RecentMatchesRepositoryDefinition)
    }

    val utilsModule = module {
        single<CommentaryDataSource>(definition = CommentaryRepositoryDefinition)
    }

    val appModule = module {
        single<GetNewsDataSource>(definition = NewsRepositoryDefinition)
    }

    val interactorModule = module {
        single<MatchesDataSource>(definition = MatchesRepositoryDefinition)
    }

    val repositoryModule = module {
        single<ChoosePrizeDistributionRepository>(definition = PrizeDistributionRepositoryDefinition)
    }

    val viewModelModule = module {
        single<CreateContestRepository>(definition = CreateContestRepositoryDefinition)
    }

    val modules = listOf(apiModule, networkModule, databaseModule, utilsModule, appModule, interactorModule, repositoryModule, viewModelModule)
}
