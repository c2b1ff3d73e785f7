package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.data.repository.MatchesDataSource
import app.data.repository.RecentMatchesDataSource

/**
 * Registered with Koin (MatchDataViewModelDefinition); no screen asks for it.
 */
class MatchDataViewModel(
    matchesDataSource: MatchesDataSource,
    recentMatchesDataSource: RecentMatchesDataSource,
    application: Application
) : AndroidViewModel(application)
