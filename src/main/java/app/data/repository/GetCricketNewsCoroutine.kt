package app.data.repository

class GetCricketNewsCoroutine constructor(
    private val dataSource: GetNewsDataSource,
    private val dataSourceId: String
) {

    /**
     * Each invoke makes a new request with the same id string.
     */
    suspend operator fun invoke() = dataSource.getResult {
        dataSource.getNewsApiService.getCricketNews(
            dataSourceId
        )
    }

}
