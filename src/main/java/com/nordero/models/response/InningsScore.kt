/*
 * Groups batting rows, bowling rows and fall-of-wicket rows with one did-not-bat string into a
 * single value with read-only properties, and nested classes define the fields of each row.
 */
package com.nordero.models.response

data class InningsScore(
    val batting_row: List<Batting>,
    val bowling_row: List<Bowling>,
    val fallofWicket: List<FallofWicket>,
    val didNotBat: String
) {
    /**
     * The score and over are kept as strings, so they are not parsed as numbers.
     */
    data class FallofWicket(
        val fullname: String,
        val score: String,
        val over: String,
        val key: String
    )

    data class Batting(
        val fullname: String,
        val balls: Int,
        val fours: Int,
        val runs: Int,
        val sixes: Int,
        val strike_rate: Double
    )

    data class Bowling(
        val fullname: String,
        val economy: Double,
        val maiden_overs: Int,
        val overs: String,
        val runs: Int,
        val wickets: Int
    )
}
