package app.di

import app.core.viewmodel.CommentaryViewModel
import app.core.viewmodel.CricketApiService
import app.core.viewmodel.AuthViewModel
import app.core.viewmodel.MatchDataViewModel
import app.core.viewmodel.MatchListViewModel
import app.core.viewmodel.MatchViewModel
import app.core.viewmodel.NewsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

object AppModule {
    /**
     * Each module holds one viewModel definition; Koin keeps the resolved instance in the
     * requesting ViewModelStoreOwner rather than sharing it app-wide.
     */
    private val authService = module {
        viewModel { CricketApiService() }
    }

    private val matchService = module {
        viewModel { MatchViewModel() }
    }

    private val contestService = module {
        viewModel { MatchListViewModel() }
    }

    private val profileService = module {
        viewModel { NewsViewModel() }
    }

    private val walletService = module {
        viewModel { CommentaryViewModel() }
    }

    private val settingsService = module {
        viewModel { AuthViewModel() }
    }

    private val userService = module {
        viewModel { MatchDataViewModel() }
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
}
