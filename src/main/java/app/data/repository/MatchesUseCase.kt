package app.data.repository

/**
 * Retrieves the matches for a given [accessToken].
 */
class MatchesUseCase(private val repository: MatchesDataSource, private val accessToken: String){

    /**
     * Requests the matches for the accessToken provided, wrapped by the repository's result handling.
     */
    suspend fun fetch()= repository.getResult {
        // The api call is passed as a block to getResult rather than invoked directly; accessToken
        // is forwarded unchanged.
        repository.matchesApiService.getMatches(accessToken)
    }
}
