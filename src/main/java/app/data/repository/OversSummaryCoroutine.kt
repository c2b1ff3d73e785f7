package app.data.repository

class OversSummaryCoroutine constructor(
    private val dataSource: CommentaryDataSource,
    private val dataSourceMatchId: String,
    private val dataSourceInningsId: String,
) {

    /**
     * Asks for the summary of one innings of one match; both ids are fixed at construction.
     */
    suspend operator fun invoke() = dataSource.getResult {
        dataSource.commentaryApiService.getOversSummary(
            dataSourceMatchId,
            dataSourceInningsId

        )
    }
}
