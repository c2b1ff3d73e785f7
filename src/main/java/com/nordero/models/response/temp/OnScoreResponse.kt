package com.nordero.models.response.temp

data class OnScoreResponse(
    val C: String,
    val M: List<MData>
) {
    data class MData(
        val A: List<AData>,
        val H: String,
        val M: String
    )  {
        /**
         * Unlike OnMatchInfo, every field here is a non-null String; counts, overs and rates still
         * need parsing.
         */
        data class AData(
            val BatOrBall: String,
            val Fours: String,
            val MatchId: String,
            val Name: String,
            val OnFiledDetail: String,
            val Over: String,
            val RunRate: String,
            val Score: String,
            val Sixs: String,
            val Wides : String
        )
    }
}
