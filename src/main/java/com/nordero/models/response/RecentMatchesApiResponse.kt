/*
 * Data classes model a recent-matches response as a tree with no logic of their own. The outer
 * object holds the status fields and one Data. Data holds a list of Card. Each Card nests its
 * start date, two teams, one innings per side, messages, season and optional market data. The data
 * class declarations supply equals, copy and toString, so two cards are equal only when every
 * nested value matches.
 */
package com.nordero.models.response

data class RecentMatchesApiResponse(
    val Etag: String,
    val cache_key: String,
    val data: Data,
    val expires: String,
    val status: Boolean,
    val status_code: Int,
    val version: String,
    val status_msg: String
) {
    /**
     * Nothing here links intelligent_order to cards, so any ordering by those strings happens
     * outside these classes.
     */
    data class Data(
        val card_type: String,
        val cards: List<Card>,
        val intelligent_order: List<String>
    )

    /**
     * marketData and fav are the only var properties, so they can be replaced after construction.
     * marketData is the only nullable one, so readers must handle null before using its prices.
     */
    data class Card(
        val approx_completed_ts: Int,
        val cache_key: String,
        val data_review_checkpoint: String,
        val day: String,
        val description: String,
        val dl_applied: Boolean,
        val expires: String,
        val first_batting: String,
        val format: String,
        val key: String,
        val man_of_match: String,
        val match_overs: Int,
        val name: String,
        val ref: String,
        val related_name: String,
        val result_by: String,
        val short_name: String,
        val status: String,
        val status_overview: String,
        val title: String,
        val venue: String,
        val winner_team: String,
        val start_date: StartDate,
        val teams: Teams,
        val innings: Innings,
        val msgs: Msgs,
        val season: Season,
        var marketData: MarketData?,
        var fav: String

    ) {
        /**
         * Only matchId may be null. The four Back and Lay prices are strings, so numeric use needs
         * parsing first.
         */
        data class MarketData(
            val matchId: String?,
            val teamName: String,
            val startTime: String,
            val status: String,
            val volume: String,
            val matchType: String,
            val BackF: String,
            val LayF: String,
            val BackS: String,
            val LayS: String,

            )

        /**
         * Both timestamps are Int, a 32-bit signed type, so no value above 2147483647 fits.
         */
        data class StartDate(
            val iso: String,
            val local_timestamp: Int,
            val str: String,
            val timestamp: Int
        )

        /**
         * Exactly two sides, a and b, are held, both required.
         */
        data class Teams(
            val a: TeamDetail,
            val b: TeamDetail
        ) {
            data class TeamDetail(
                val key: String,
                val match: Match,
                val name: String
            )

            data class Match(
                val season_team_key: String
            )
        }

        /**
         * Only a first innings per side exists. In InningData, overs, runs and wickets are var so
         * a score can be updated in place; overs stays a string.
         */
        data class Innings(
            val a_1: InningData,
            val b_1: InningData
        ) {
            data class InningData(
                val balls: Int,
                val bye: Int,
                val dotballs: Int,
                val extras: Int,
                val fours: Int,
                val is_innings_completed: Boolean,
                val key: String,
                val legbye: Int,
                val noball: Int,
                val noballs: Int,
                var overs: String,
                val penalty: Int,
                val run_rate: String,
                val run_str: String,
                var runs: Int,
                val sixes: Int,
                var wickets: Int,
                val wide: Int,
                val wides: Int
            )
        }

        /**
         * others is List<Any>, so elements need type checks before use.
         */
        data class Msgs(
            val completed: String,
            val info: String,
            val others: List<Any>,
            val result: String
        )

        data class Season(
            val card_name: String,
            val key: String,
            val name: String
        )
    }
}
