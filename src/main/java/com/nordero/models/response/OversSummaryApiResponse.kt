/*
 * Holds an overs-summary response as nested immutable data classes: the outer envelope carries
 * status and cache metadata, and Data maps innings keys to per-innings over lists. Each
 * OversSummary records one over's runs and wickets, the batsmen and bowlers with their cumulative
 * figures, and the match state.
 */
package com.nordero.models.response

import java.util.HashMap

data class OversSummaryApiResponse(
	val Etag: String,
	val cache_key: String,
	val `data`: Data,
	val expires: String,
	val status: Boolean,
	val status_code: Int,
	val version: String
){
	data class Data(
		val batting_order: List<List<String>>,
		val innings: HashMap<String,InningsData>
	){
		data class InningsData(
			val key: String,
			val overs_summary: List<OversSummary>
		){
			data class OversSummary(
				val batsman: List<Batsman>,
				val bowler: List<Bowler>,
				val innings: String,
				val match: Match,
				val over: Int,
				val runs: Int,
				val wicket: Int,
				val wicket_players_keys: List<String>
			){
				data class Batsman(
					val batting: Batting,
					val key: String
				){
					data class Batting(
						val balls: Int,
						val dots: Int,
						val fours: Int,
						val runs: Int,
						val sixes: Int,
						val strike_rate: Float
					)
				}

				data class Bowler(
					val bowling: Bowling,
					val fielding: Fielding,
					val key: String
				){
					data class Bowling(
						val balls: Int,
						val economy: Double,
						val extras: Int,
						val maiden_overs: Int,
						val overs: String,
						val runs: Int,
						val wickets: Int
					)

					data class Fielding(
						val catches: Int,
						val runouts: Int,
						val stumbeds: Int
					)
				}

				data class Match(
					val current_run_rate: Double,
					val req_run_rate: Any,
					val req_runs: Any,
					val req_runs_balls: Any,
					val runs: Int,
					val score: String,
					val wicket: Int
				)
			}
		}
	}
}
