/*
 * Models a list of prize distributions, each giving a winner count and a percentage per winning
 * rank.
 */
package com.nordero.models.response

data class ChoosePrizeDistributionResponse(
    val result: Result,
    val success: Boolean
) {
    data class Result(
        val list: List<PrizeDistribution>
    )

    data class PrizeDistribution(
        val id: Int,
        val name: String,
        val rankMatrices: List<RankMatrice>,
        val winners: Int
    )

    /**
     * Pairs a winning rank with its percentage.
     */
    data class RankMatrice(
        val percentage: Double,
        val winningRank: Int
    )
}
