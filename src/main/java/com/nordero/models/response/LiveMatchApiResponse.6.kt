package com.nordero.models.response

data class LiveMatchApiResponse(
    val data: Data,
) {
    /**
     * Property names stay in snake_case; under name-based JSON mapping, renaming one changes which
     * key fills it. balls is keyed by String, and batting_order holds one list per entry.
     */
    data class Card(
        val key: String,
        val innings: Innings,
        val batting_order: List<List<String>>,
        val balls: HashMap<String,BallsData>,
    ) {
        class Innings {
            /**
             * overs and run_rate are kept as Strings, so no numeric parsing happens here.
             * noball/noballs and wide/wides are separate fields, each filled on its own.
             */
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
                val overs: String,
                val penalty: Int,
                val run_rate: String,
                val run_str: String,
                val runs: Int,
                val sixes: Int,
                val wickets: Int,
                val wide: Int,
                val wides: Int,
                val batting_order: List<String>,
                val bowling_order: List<String>,
                val fall_of_wickets: List<String>,
                val wicket_order: List<String>,
                val partnerships: List<Partnership>,
            ) {
                /**
                 * Each partnership splits its totals between player_a and player_b; start_over and
                 * end_over are Strings, like overs.
                 */
                data class Partnership(
                    val balls: Int,
                    val dismissed: Boolean,
                    val end_over: String,
                    val first_ball: String,
                    val four: Int,
                    val index: Int,
                    val innings: String,
                    val last_ball: String,
                    val match: String,
                    val overs_balls: String,
                    val player_a: String,
                    val player_a_balls: Int,
                    val player_a_four: Int,
                    val player_a_runs: Int,
                    val player_a_six: Int,
                    val player_b: String,
                    val player_b_balls: Int,
                    val player_b_four: Int,
                    val player_b_runs: Int,
                    val player_b_six: Int,
                    val run_rate: String,
                    val runs: Int,
                    val six: Int,
                    val start_over: String,
                    val team: String
                )
            }
        }
    }
}
