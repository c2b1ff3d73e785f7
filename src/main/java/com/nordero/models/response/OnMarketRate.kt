/*
 * Nests rate data: each MData holds AData entries, each tagging a match, market type and rate type
 * over a list of BackLay price and volume pairs.
 */
package com.nordero.models.response

data class OnMarketRate(
    val c: String,
    val m: List<MData>
) {
    data class MData(
        val a: List<AData>,
        val h: String,
        val m: String
    ) {
        data class AData(
            val backLays: List<BackLay>,
            val marketType: String,
            val matchId: String,
            val rateType: String
        ) {
            data class BackLay(
                val price: Float,
                val priceVol: Float
            )
        }
    }
}
