package com.nordero.models.response

data class OnMarketRate(
    val C: String,
    val M: List<MData>
) {
    data class MData(
        val A: List<AData>,
        val H: String,
        val M: String
    ) {
        data class AData(
            val BackLays: List<BackLay>,
            val MarketType: String,
            val MatchId: String,
            val RateType: String
        ) {
            /**
             * Price and PriceVol are Float, which rounds in binary, so avoid exact equality
             * comparisons.
             */
            data class BackLay(
                val Price: Float,
                val PriceVol: Float
            )
        }
    }
}
