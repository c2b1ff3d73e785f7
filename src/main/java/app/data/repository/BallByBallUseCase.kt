package app.data.repository

class BallByBallUseCase constructor(
    private val dataSource: CommentaryDataSource,
    private val matchKey: String,
    private val ballKey: String,
    private val accessToken: String,
) {

    /**
     * Each invoke makes a new request; the match key, ball key and token stay fixed per instance.
     */
    suspend operator fun invoke() = dataSource.getResult {
        dataSource.ballbyBallApiService.getBallbyBall(
            matchKey,
            ballKey,
            accessToken
        )
    }

}
