package com.nordero.models.response

import java.util.HashMap

data class LiveMatchApiResponse(
    val status:Boolean,
){

    /**
     * Card is a plain class, not a data class, so Cards with equal fields are not equal and have
     * no copy(). Its nested classes hold no Card reference and can be built alone.
     */
    class Card (
        val key: String,
        val status: String,
        val innings: Innings,
        val balls: HashMap<String, BallsData>
    ){
        /**
         * Names stay in snake_case because a name-based JSON mapper matches keys by property name.
         * Fields typed Any take any value, so check their type before use.
         */
        class Now (
            val balls: Int,
            val batting_team: String,
            val bowler: String,
            val innings: String,
            val nonstriker: Any,
            val req: Req,
            val runs: Int,
            val runs_str: String,
            val striker: Any,
            val wicket: Int
        ){
            data class Req(
                val balls: Int,
                val runs: Int,
                val runs_rate: Float,
                val runs_str: String,
                val target_balls: Int,
                val target_runs: Int
            )
            data class LastBall (
                val ball: String,
                val ball_type: String,
                val batsman: Batsman,
                val batting_team: String,
                val bowler: Bowler,
                val comment: String,
                val decision_by: Any,
                val extras: String,
                val highlight_names_keys: List<List<String>>,
                val innings: String,
                val key: String,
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
                val wagon_position: Any,
                val wicket: String,
                val wicket_type: String
            )
            data class Team(
                val ball_count: Int,
                val extras: Int,
                val runs: Int,
                val wicket: Int
            )
        }
    }
}
