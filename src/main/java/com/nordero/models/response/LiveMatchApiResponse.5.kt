package com.nordero.models.response

class LiveMatchApiResponse(
) {
	data class Card (
		val key: String,
		val name: String,
		val short_name: String,
		val msgs: Msgs,
		val season: Season,
		val teams: Teams,
		val innings: Innings,
		val batting_order: List<List<String>>,
		val balls: HashMap<String, BallsData>
	) {
		data class Msgs (
			val completed: String,
			val info: String,
			val others: List<Any>,
			val result: String
		)

		data class Season (
			val card_name: String,
			val key: String,
			val name: String
		)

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

			data class Match (
				val season_team_key: String,
				val playing_xi: ArrayList<String>
			)
		}

		data class StartDate (
			val iso: String,
			val local_timestamp: Int,
			val str: String,
			val timestamp: Int
		)

		/**
		 * Only the a_1 and b_1 entries are held; any other keys in this object have no field here.
		 */
		data class Innings (
			val a_1: InningData,
			val b_1: InningData
		) {
			/**
			 * overs and run_rate are Strings while the counts are Int, so they must be parsed
			 * before arithmetic.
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
			)
		}
	}

}
