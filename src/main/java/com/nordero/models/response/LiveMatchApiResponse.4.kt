package com.nordero.models.response

data class LiveMatchApiResponse(
    val data: Data
) {

    data class Card(
        val innings: Innings,
        val balls: HashMap<String, BallsData>
    ){
        data class PlayerData(
            val match: Match
        ){
            data class Match(
                val innings: HashMap<String, MatchData>
            ){
                data class MatchData(
                    val batting: Batting,
                    val bowling: Bowling,
                    val fielding: Fielding
                ){

                    data class Batting(
                        val balls: Int,
                        val dismissed: Boolean,
                        val dots: Int,
                        val extras: String,
                        val fours: Int,
                        val over_str: String,
                        val runs: Int,
                        val sixes: Int,
                        val strike_rate: Double,
                        val team: Team,
                        val dismissed_at: DismissedAt
                    )  {
                        data class Team (
                            val ball_count: Int,
                            val extras: Int,
                            val runs: Int,
                            val wicket: Int
                        )
                        data class DismissedAt(
                            val ball: Int,
                            val ball_key: String,
                            val over: Int,
                            val team_runs: Int,
                            val wicket_index: Int
                        )
                    }

                    data class Bowling(
                        val balls: Int,
                        val dots: Int,
                        val economy: Double,
                        val extras: Int,
                        val extras_noball: Int,
                        val extras_wide: Int,
                        val fours: Int,
                        val maiden_overs: Int,
                        val overs: String,
                        val runs: Int,
                        val sixes: Int,
                        val wickets: Int
                    )

                    data class Fielding(
                        val catches: Int,
                        val runouts: Int,
                        val stumbeds: Int
                    )
                }
            }
        }


    }
}
