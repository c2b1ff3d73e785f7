package app.data.repository

/**
 * Retrieves the recent matches for a given [accessToken] and [cardType].
 */
class RecentMatchesUseCase(private val repository: RecentMatchesDataSource, private val accessToken: String, private val cardType: String){

    /**
     * Requests the recent matches for the accessToken and cardType provided, wrapped by the repository's result handling.
     */
    suspend fun fetch()= repository.getResult {
        // The arguments are forwarded in the order this data source received them: accessToken first,
        // then cardType.
        repository.recentMatchesApiService.getRecentMatches(accessToken,cardType)
    }
}
