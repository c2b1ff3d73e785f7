/*
 * Nested immutable data classes form a three-level response: the top level holds a list of MData,
 * and each MData holds a list of AData.
 */
package com.nordero.models.response.temp

data class OnSessionResponse(
    val c: String,
    val m: List<MData>
) {
    data class MData(
        val a: List<AData>,
        val h: String,
        val m: String
    ) {
        /**
         * All seven AData properties are non-nullable Strings, including the yesValue and noValue
         * pairs.
         */
        data class AData(
            val matchId: String,
            val name: String,
            val no: String,
            val noValue: String,
            val status: String,
            val yes: String,
            val yesValue: String
        )
    }
}
