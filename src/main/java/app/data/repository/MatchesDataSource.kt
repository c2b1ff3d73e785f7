package app.data.repository

import app.di.BaseDataSource
import com.nordero.api.MatchesApiService

/**
 * [MatchesDataSource] fetches the matches through the network api.
 *
 * @param matchesApiService
 * The api service used for the match requests.
 */
class MatchesDataSource(val matchesApiService: MatchesApiService): BaseDataSource() {

    /**
     * Initiates the process of retrieving the match list.
     */
    suspend fun getMatches(accessToken: String) = MatchesUseCase(this, accessToken).fetch()



}
