/*
 * Nested immutable data classes for a response: an outer object holds MData entries, and each
 * MData holds AData records.
 */
package com.nordero.models.response.temp

data class OnScoreResponse(
    val c: String,
    val m: List<MData>
) {
    data class MData(
        val a: List<AData>,
        val h: String,
        val m: String
    )  {
        /**
         * Unlike OnMatchInfo, every property here is a non-nullable String, so none can hold null.
         */
        data class AData(
            val batOrBall: String,
            val fours: String,
            val matchId: String,
            val name: String,
            val onFiledDetail: String,
            val over: String,
            val runRate: String,
            val score: String,
            val sixs: String,
            val wides : String
        )
    }
}
