package com.nordero.models.response.temp

data class OnSessionResponse(
    val C: String,
    val M: List<MData>
) {
    data class MData(
        val A: List<AData>,
        val H: String,
        val M: String
    ) {
        /**
         * All seven fields are non-null Strings, so MatchId and the Yes/No values stay text.
         */
        data class AData(
            val MatchId: String,
            val Name: String,
            val No: String,
            val NoValue: String,
            val Status: String,
            val Yes: String,
            val YesValue: String
        )
    }
}
