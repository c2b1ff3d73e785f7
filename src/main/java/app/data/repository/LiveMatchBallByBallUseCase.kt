package app.data.repository

class LiveMatchBallByBallUseCase constructor(
    private val dataSource: LiveMatchDataSource,
    private val matchKey: String,
    private val ballKey: String,
    private val accessToken: String,
) {

    /**
     * This is the same ball-by-ball request as BallByBallUseCase, sent through the
     * LiveMatchDataSource service instance.
     */
    suspend operator fun invoke() = dataSource.getResult {
        dataSource.ballbyBallApiService.getBallbyBall(
            matchKey,
            ballKey,
            accessToken
        )
    }

}
