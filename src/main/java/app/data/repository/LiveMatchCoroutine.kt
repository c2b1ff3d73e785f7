package app.data.repository

class LiveMatchCoroutine constructor(
    private val dataSource: LiveMatchDataSource,
    private val dataSourceTeamId: String,
    private val dataSourceSeasonId: String,
    private val dataSourcePageNumber: String
) {

    /**
     * The page number is passed as a String, so the caller formats it; all three values stay fixed
     * per instance.
     */
    suspend operator fun invoke() = dataSource.getResult {
        dataSource.liveMatchApiService.getRecentMatches(
            dataSourceTeamId,
            dataSourceSeasonId,
            dataSourcePageNumber
        )
    }

}
