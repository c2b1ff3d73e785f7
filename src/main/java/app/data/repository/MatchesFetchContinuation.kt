package app.data.repository

/**
 * Retrieves the matches for a given [matchType].
 */
class MatchesFetchContinuation(private val repository: MatchesDataSource, private val matchType: String){

    /**
     * Requests the matches for the matchType provided, wrapped by the repository's result handling.
     */
    suspend fun fetch()= repository.getResult {
        // The api call is passed as a block to getResult rather than invoked directly; matchType
        // is forwarded unchanged.
        repository.matchesApiService.getMatches(matchType)
    }
}
