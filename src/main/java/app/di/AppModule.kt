package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

object AppModule {
    /**
     * Each module holds one viewModel definition; Koin keeps the resolved instance in the
     * requesting ViewModelStoreOwner rather than sharing it app-wide.
     */
    private val authService = module {
        viewModel(definition = CommentaryViewModelDefinition)
    }

    private val matchService = module {
        viewModel(definition = EmptyViewModelDefinition)
    }

    private val contestService = module {
        viewModel(definition = MatchViewModelDefinition)
    }

    private val profileService = module {
        viewModel(definition = NewsViewModelDefinition)
    }

    private val walletService = module {
        viewModel(definition = LiveScoreDefinition)
    }

    private val settingsService = module {
        viewModel(definition = AuthViewModelDefinition)
    }

    private val userService = module {
        viewModel(definition = AppDataDefinition)
    }

    // Loads the view model modules once, on first access
    private val koinLazy = lazy {
        // Needs a started Koin context, since loadKoinModules adds to the running global instance.
        loadKoinModules(authService)
        loadKoinModules(matchService)
        loadKoinModules(contestService)
        loadKoinModules(profileService)
        loadKoinModules(walletService)
        loadKoinModules(settingsService)
        loadKoinModules(userService)
    }

    /**
     * Later calls return the cached result, so the modules are never registered twice.
     */
    fun initialize() = koinLazy.value

    val AnalyticsLogger = app.di.AnalyticsLogger
}
