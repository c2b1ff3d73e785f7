/*
 * News goes through a GetCricketNewsUseCase built per call, while the summary calls the
 * recent-matches data source directly. Both are wrapped by resultLiveData together with
 * viewModelScope.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.GetCricketNewsUseCase
import app.data.repository.GetNewsDataSource
import app.data.repository.RecentMatchesDataSource
import app.di.resultLiveData

/**
 * News and summary cards for the home and live-match lists.
 */
class HomeViewModel(
    private val newsDataSource: GetNewsDataSource,
    private val recentMatchesDataSource: RecentMatchesDataSource
) : ViewModel() {

    fun getCricketNews(token: String) =
        resultLiveData(viewModelScope) { GetCricketNewsUseCase(newsDataSource, token)() }

    fun getSummary(token: String, cardType: String) =
        resultLiveData(viewModelScope) { recentMatchesDataSource.getRecentMatches(token, cardType) }

    /**
     * Same request as getSummary under a second name, so callers of either pass the same token and
     * card type and get the same kind of LiveData.
     */
    fun getRecentMatches(token: String, cardType: String) = getSummary(token, cardType)
}
