package app.data.repository

class BallByBallCoroutine constructor(
    private val dataSource: CommentaryDataSource,
    private val dataSourceMatchId: String,
    private val dataSourceInningsId: String,
    private val dataSourceOverId: String,
) {

    /**
     * Each invoke makes a new request; the match, innings and over ids stay fixed per instance.
     */
    suspend operator fun invoke() = dataSource.getResult {
        dataSource.ballbyBallApiService.getBallbyBall(
            dataSourceMatchId,
            dataSourceInningsId,
            dataSourceOverId
        )
    }

}
