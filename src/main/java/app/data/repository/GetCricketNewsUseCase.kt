package app.data.repository

class GetCricketNewsUseCase constructor(
    private val dataSource: GetNewsDataSource,
    private val accessToken: String
) {

    /**
     * Each invoke makes a new request with the same access token.
     */
    suspend operator fun invoke() = dataSource.getResult {
        dataSource.getNewsApiService.getCricketNews(
            accessToken
        )
    }

}
