package app.data.repository

import app.di.BaseDataSource
import com.nordero.api.RecentMatchesApiService

/**
 * [RecentMatchesDataSource] fetches the recent matches through the network api.
 *
 * @param recentMatchesApiService
 * The api service used for the recent-match requests.
 */
class RecentMatchesDataSource(val recentMatchesApiService: RecentMatchesApiService): BaseDataSource() {

    /**
     * Initiates the process of retrieving the recent match list.
     */
    suspend fun getRecentMatches(accessToken: String, cardType: String) = RecentMatchesUseCase(this, accessToken, cardType).fetch()



}
