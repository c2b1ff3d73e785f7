package app.data.repository

class OversSummaryUseCase constructor(
    private val dataSource: CommentaryDataSource,
    private val matchKey: String,
    private val accessToken: String,
) {

    /**
     * Asks for one match's overs summary; the match key and token are fixed at construction.
     */
    suspend operator fun invoke() = dataSource.getResult {
        dataSource.commentaryApiService.getOversSummary(
            matchKey,
            accessToken

        )
    }
}
