package com.nordero.models.response

/**
 * Property names keep the payload's snake_case spelling, so renaming one changes the key it
 * matches unless a mapping is added.
 */
data class LiveMatchApiResponse(
    val card: Card,
    val code: Int,
    val dlsapplied: Boolean,
    val gamename: String,
    val is_live: Boolean,
    val last_updated_ist: String,
    val live_status: Any,
    val matchkey: String,
    val msg: String,
    val status: String,
    val toss_decision: String
) {
    /**
     * HashMap keeps no key order, so sort the balls keys before showing them in sequence.
     */
    data class Card(
        val key: String,
        val innings: Innings,
        val now: Now,
        val balls: HashMap<String, BallsData>
    ) {
        /**
         * Fields typed Any, such as striker and lead_by_str, need a runtime type check before use.
         * `break` is backticked because it is a Kotlin keyword.
         */
        data class Now(
            val balls: Int,
            val batting_team: String,
            val bowler: String,
            val bowling_team: String,
            val `break`: Break,
            val innings: String,
            val last_ball: LastBall,
            val lead_by_str: Any,
            val nonstriker: Any,
            val recent_overs: ArrayList<ArrayList<Any>>,
            val recent_overs_str: List<List<Any>>,
            val req: Req,
            val run_rate: String,
            val runs: Int,
            val runs_str: String,
            val striker: Any,
            val trail_by_str: Any,
            val wicket: Int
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

            data class Break(
                val duration: String,
                val reason: String
            )
        }
    }
}
