/*
 * Nested data classes describe one ball-by-ball response. The outer class carries status, cache
 * and version metadata beside a Data payload. Data holds a String-keyed map of Balls, the current
 * Over with its own list of ball strings, and match status. Each Balls entry nests batsman,
 * bowler, fielder and team figures.
 */
package com.nordero.models.response

data class BallByBallApiResponse(
    val Etag: String,
    val cache_key: String,
    val `data`: Data,
    val expires: String,
    val status: Boolean,
    val status_code: Int,
    val version: String
) {
    /**
     * Balls is a mutable HashMap, so holders of a Data can add or remove entries after
     * construction.
     */
    data class Data(
        val balls: HashMap<String, Balls>,
        val expires: String,
        val match: Match,
        val next_over: String,
        val over: Over,
        val pre_over: String
    ) {
        data class Match(
            val data_review_checkpoint: String,
            val status: String,
            val status_overview: String
        )

        data class Over(
            val balls: ArrayList<String>,
            val innings: Int,
            val over: Int,
            val team: String
        )
    }

    /**
     * decision_by and other_fielder are typed Any, so they accept a value of any non-null type.
     */
    data class Balls(
        val ball: String,
        val ball_type: String,
        val batsman: Batsman,
        val batting_team: String,
        val bowler: Bowler,
        val comment: String,
        val decision_by: Any,
        val extras: String,
        val fielder: Fielder,
        val highlight_names_keys: List<List<String>>,
        val innings: String,
        val match: String,
        val nonstriker: String,
        val other_fielder: Any,
        val over: Int,
        val over_str: String,
        val runs: Int,
        val status: String,
        val striker: String,
        val team: Team,
        val updated: String,
        val wagon_position: Int,
        val wicket: String,
        val wicket_type: String
    ) {
        data class Batsman(
            val ball_count: Int,
            val dotball: Int,
            val four: Int,
            val key: String,
            val runs: Int,
            val six: Int
        )

        data class Bowler(
            val ball_count: Int,
            val extras: Int,
            val key: String,
            val runs: Int,
            val wicket: Int
        )

        /**
         * Fielder is a plain class with no properties, so it uses identity equality, and Balls
         * equality depends on it.
         */
        class Fielder

        /**
         * Team totals are four independent Int counters.
         */
        data class Team(
            val ball_count: Int,
            val extras: Int,
            val runs: Int,
            val wicket: Int
        )
    }
}
