package app.data.repository

class LiveMatchBallByBallCoroutine constructor(
    private val dataSource: LiveMatchDataSource,
    private val dataSourceMatchId: String,
    private val dataSourceInningsId: String,
    private val dataSourceOverId: String,
) {

    /**
     * This is the same ball-by-ball request as BallByBallCoroutine, sent through the
     * LiveMatchDataSource service instance.
     */
    suspend operator fun invoke() = dataSource.getResult {
        dataSource.ballbyBallApiService.getBallbyBall(
            dataSourceMatchId,
            dataSourceInningsId,
            dataSourceOverId
        )
    }

}
