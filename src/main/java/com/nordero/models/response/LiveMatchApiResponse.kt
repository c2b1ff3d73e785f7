/*
 * Holds a nested, read-only snapshot of a live match response and contains no behaviour beyond
 * what Kotlin data classes generate. LiveMatchApiResponse wraps status, cache and version fields
 * around Data, whose Card carries the match. Card branches into per-ball records, player
 * statistics per innings, innings totals, team line-ups and a Now block for the current state.
 * Every property is a val with a non-nullable type, so a direct constructor call must supply each
 * value down the whole tree.
 */
package com.nordero.models.response

/**
 * Generated equals and hashCode compare all eight constructor properties, including the full Card
 * tree, so two responses differing only in Etag or expires are unequal. copy is shallow: nested
 * objects and maps are shared with the original.
 */
data class LiveMatchApiResponse(
    val Etag: String, val cache_key: String, val data: Data, val expires: String, val status: Boolean,
    val status_code: Int, val version: String, val status_msg: String,
) {
    /**
     * card_type is a plain String, and nothing here ties its value to the shape of card.
     */
    data class Data(
        val card: Card,
        val card_type: String
    )

    /**
     * players and balls are HashMaps keyed by String, so get returns null for an absent key, and
     * iteration order is not the insertion order. Equality of two Cards compares these maps by
     * content.
     */
    data class Card(
        val approx_completed_ts: Int, val cache_key: String, val data_review_checkpoint: String,
        val day: String, val description: String, val dl_applied: Boolean, val expires: String,
        val first_batting: String, val format: String, val gender: String, val key: String,
        val long_description: String, val man_of_match: String, val match_overs: Int, val name: String,
        val ref: String, val related_name: String, val result_by: String, val short_name: String,
        val status: String, val status_overview: String, val title: String, val venue: String,
        val winner_team: String, val msgs: Msgs, val season: Season, val teams: Teams,
        val start_date: StartDate, val innings: Innings,
        val batting_order: List<List<String>>, val now: Now,
        val players: HashMap<String, PlayerData>,
        val toss: Toss,
        val balls: HashMap<String, BallsData>
    ) {
        /**
         * over is an Int while over_str is text, and extras is an Int here but a String in
         * LastBall and Batting. Comparing extras across these types needs an explicit conversion.
         */
        data class BallsData(
            val ball: String,
            val ball_type: String,
            val batting_team: String,
            val comment: String,
            val extras: Int,
            val innings: String,
            val match: String,
            val nonstriker: String,
            val over: Int,
            val over_str: String,
            val runs: Int,
            val status: String,
            val striker: String,
            val updated: String,
            val wicket: String,
            val wicket_type: String
        )
        /**
         * won and decision are free text, and no link to the team keys in Teams is enforced.
         */
        data class Toss(
            val asked: String,
            val decision: String,
            val str: String,
            val won: String
        )
      /**
       * The nested Match here is a different type from Teams.Match despite the same simple name,
       * so references from outside need the qualified path.
       */
      data class PlayerData(
          val fullname: String,
          val gender: String,
          val identified_roles: IdentifiedRoles,
          val match: Match,
          val name: String,
          val seasonal_role: String
      ) {
            data class IdentifiedRoles(
                val batsman: Boolean,
                val bowler: Boolean,
                val keeper: Boolean
            )
            /**
             * innings is keyed by String, and get returns null for an innings in which the player
             * has no entry.
             */
            data class Match(
                val innings: HashMap<String, MatchData>
            ){
                data class MatchData(
                    val batting: Batting,
                    val bowling: Bowling,
                    val fielding: Fielding
                ){

                    /**
                     * dismissed_at is non-nullable even when dismissed is false, so building a
                     * Batting always requires a DismissedAt value.
                     */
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
                        /**
                         * Now.Team has the same four Int fields but is a separate type. equals
                         * between the two is always false, and converting one to the other means
                         * copying field by field.
                         */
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

                    /**
                     * overs is a String while balls is an Int, so any arithmetic on overs needs
                     * parsing.
                     */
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
		/**
		 * others is List<Any>, so its elements carry no static type, and callers must check or
		 * cast each one before use.
		 */
		data class Msgs (
			val completed: String,
			val info: String,
			val live: String,
			val others: List<Any>,
			val result: String
		)

		data class Season (
			val card_name: String,
			val key: String,
			val name: String
		)

		/**
		 * Exactly two sides exist, as properties a and b. There is no list or map to hold a third.
		 */
		data class Teams (
			val a: TeamDetail,
			val b: TeamDetail
		) {
			data class TeamDetail (
				val key: String,
				val match: Match,
				val name: String,
				val short_name: String
			)

			/**
			 * playing_xi is declared as ArrayList, so anyone holding the reference can add or
			 * remove entries even though the property is a val. The val only fixes which list is
			 * referenced.
			 */
			data class Match (
				val season_team_key: String,
				val playing_xi: ArrayList<String>
			)
		}

		/**
		 * timestamp and local_timestamp are Int values, separate from the text forms in iso and
		 * str.
		 */
		data class StartDate (
			val iso: String,
			val local_timestamp: Int,
			val str: String,
			val timestamp: Int
		)

		/**
		 * Only the innings named a_1 and b_1 have properties. Any other innings has no place in
		 * this type.
		 */
		data class Innings (
			val a_1: InningData,
			val b_1: InningData
		) {
			/**
			 * noball and noballs, and wide and wides, are separate fields, and nothing here
			 * relates each pair. run_rate is text while runs and balls are Ints.
			 */
			data class InningData (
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
				val partnerships: List<Partnership>
            ) {
                /**
                 * runs, four and six are stored alongside the per-player totals for player_a and
                 * player_b. Nothing here derives the partnership figures from those player totals
                 * or checks that they agree.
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
        /**
         * striker, nonstriker, lead_by_str and trail_by_str are typed Any and need a type check
         * before use. break is a Kotlin keyword, so the property is declared and accessed with
         * backticks, as now.`break`. recent_overs is a mutable ArrayList, while recent_overs_str
         * is exposed only through the read-only List interface.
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

            /**
             * Batsman and Bowler appear here only as the batsman and bowler fields of LastBall.
             */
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
            /**
             * runs_rate is a Float, while Now.run_rate is a String, so comparing the two needs a
             * conversion.
             */
            data class Req(
                val balls: Int,
                val runs: Int,
                val runs_rate: Float,
                val runs_str: String,
                val target_balls: Int,
                val target_runs: Int
            )
            /**
             * decision_by, other_fielder and wagon_position are typed Any. highlight_names_keys is
             * a list of String lists whose inner sizes are not fixed by the type.
             */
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
            /**
             * Team is used only as LastBall.team.
             */
            data class Team(
                val ball_count: Int,
                val extras: Int,
                val runs: Int,
                val wicket: Int
            )
        }
    }
}
