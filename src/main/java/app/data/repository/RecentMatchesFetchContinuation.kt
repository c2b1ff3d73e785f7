package app.data.repository

/**
 * Retrieves the recent matches for a given [teamId] and [matchType].
 */
class RecentMatchesFetchContinuation(private val repository: RecentMatchesDataSource, private val teamId: String, private val matchType: String){

    /**
     * Requests the recent matches for the teamId and matchType provided, wrapped by the repository's result handling.
     */
    suspend fun fetch()= repository.getResult {
        // The arguments are forwarded in the order this data source received them: teamId first,
        // then matchType.
        repository.recentMatchesApiService.getRecentMatches(teamId,matchType)
    }
}
