/*
 * Wraps each of seven view model definitions in its own Koin module and adds them all to the
 * global Koin context on demand. A lazy value guards the loading, so initialize() runs the loads
 * at most once.
 */
package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

object AppModule {
    private val homeViewModelModule = module {
        viewModel(definition = HomeViewModelDefinition)
    }

    private val sharedViewModelModule = module {
        viewModel(definition = SharedViewModelDefinition)
    }

    private val matchListViewModelModule = module {
        viewModel(definition = MatchListViewModelDefinition)
    }

    private val liveMatchViewModelModule = module {
        viewModel(definition = LiveMatchViewModelDefinition)
    }

    private val commentaryViewModelModule = module {
        viewModel(definition = CommentaryViewModelDefinition)
    }

    private val authViewModelModule = module {
        viewModel(definition = AuthViewModelDefinition)
    }

    private val matchDataViewModelModule = module {
        viewModel(definition = MatchDataViewModelDefinition)
    }

    // Loads the view model modules once, on first access
    private val koinLazy = lazy {
        loadKoinModules(homeViewModelModule)
        loadKoinModules(sharedViewModelModule)
        loadKoinModules(matchListViewModelModule)
        loadKoinModules(liveMatchViewModelModule)
        loadKoinModules(commentaryViewModelModule)
        loadKoinModules(authViewModelModule)
        loadKoinModules(matchDataViewModelModule)
    }

    /**
     * Later calls return the cached Unit from koinLazy without reloading. loadKoinModules adds to
     * the global context, so Koin must already be started before this is called.
     */
    fun initialize() = koinLazy.value

    /**
     * Re-exposes app.di.AnalyticsLogger through this object.
     */
    val AnalyticsLogger = app.di.AnalyticsLogger
}
