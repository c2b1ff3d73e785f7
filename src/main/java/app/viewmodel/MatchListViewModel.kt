/*
 * getMatches wraps a schedule request through the matches data source in resultLiveData on
 * viewModelScope. The MutableLiveData fields are plain holders that other code writes to and
 * observes.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.MatchesDataSource
import app.data.repository.RecentMatchesDataSource
import app.di.resultLiveData
import com.nordero.models.response.MatchesApiResponse
import com.nordero.models.response.OnMarketRate
import com.nordero.models.response.OnMatchInfo
import com.nordero.models.response.temp.OnScoreResponse

/**
 * The home screen's schedule and the live feed's updates of its cards.
 */
class MatchListViewModel(
    private val matchesDataSource: MatchesDataSource,
    private val recentMatchesDataSource: RecentMatchesDataSource
) : ViewModel() {
    val matches = MutableLiveData<MatchesApiResponse>()
    /**
     * Returns the very same object as matches, not a read-only view, so a value posted through
     * either name reaches the same observers.
     */
    val matchesLiveData get() = matches
    /**
     * Nothing in this class sets these three; whoever receives the feed's updates posts into them.
     */
    val matchInfo = MutableLiveData<OnMatchInfo>()
    val marketRate = MutableLiveData<OnMarketRate>()
    val score = MutableLiveData<OnScoreResponse>()

    fun getMatches(token: String) = resultLiveData(viewModelScope) { matchesDataSource.getMatches(token) }
}
