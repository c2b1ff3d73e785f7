/*
 * Immutable data classes for a nested response: an outer object holds a list of Match entries, and
 * each Match holds a list of A records.
 */
package com.nordero.models.response

data class OnMatchInfo(
    val c: String?,
    val m: List<Match>
) {
    data class Match(
        val a: List<A>,
        val h: String?,
        val m: String?
    )

    /**
     * Every property is a nullable String, so numeric and time values arrive as text and any of
     * them may be absent.
     */
    data class A(
        val backF: String?,
        val backS: String?,
        val commentry: String?,
        val layF: String?,
        val layS: String?,
        val marketType: String?,
        val matchId: String?,
        val matchType: String?,
        val playStatus: String?,
        val startTime: String?,
        val status: String?,
        val teams: String?,
        val volume: String?
    )
}
