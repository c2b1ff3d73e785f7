package com.nordero.models.response

data class OnMatchInfo(
    val C: String?,
    val M: List<Match>
) {
    data class Match(
        val A: List<A>,
        val H: String?,
        val M: String?
    )

    /**
     * Every field is a nullable String, so numeric or time values need parsing and a null check
     * before use.
     */
    data class A(
        val BackF: String?,
        val BackS: String?,
        val Commentry: String?,
        val LayF: String?,
        val LayS: String?,
        val MarketType: String?,
        val MatchId: String?,
        val MatchType: String?,
        val PlayStatus: String?,
        val StartTime: String?,
        val Status: String?,
        val Teams: String?,
        val Volume: String?
    )
}
