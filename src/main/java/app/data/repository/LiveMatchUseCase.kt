package app.data.repository

class LiveMatchUseCase constructor(
    private val dataSource: LiveMatchDataSource,
    private val matchKey: String,
    private val accessToken: String,
    private val cardType: String
) {

    /**
     * The card type is passed as a String; all three values stay fixed
     * per instance.
     */
    suspend operator fun invoke() = dataSource.getResult {
        dataSource.liveMatchApiService.getMatch(
            matchKey,
            accessToken,
            cardType
        )
    }

}
