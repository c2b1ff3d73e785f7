package com.nordero.models.response

/**
 * The top-level status is a Boolean, unlike Card.status, which is a String.
 */
data class LiveMatchApiResponse(
    val cache_key: String,
    val data: Data,
    val expires: String,
    val status: Boolean
) {
    /**
     * One match. players and balls are HashMaps keyed by String, so iterating them follows no
     * fixed order and a repeated key keeps one entry. batting_order is a list of string lists.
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
        val gender: String,
        val key: String,
        val long_description: String,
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
        val msgs: Msgs,
        val season: Season,
        val teams: Teams,
        val start_date: StartDate,
        val innings: Innings,
        val batting_order: List<List<String>>,
        val now: Now,
        val players: HashMap<String, PlayerData>,
        val toss: Toss,
        val balls: HashMap<String, BallsData>


    ){
        /**
         * One delivery. over is numeric while over_str keeps its text form, and extras is held in
         * a field apart from runs.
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
        data class Toss(
            val asked: String,
            val decision: String,
            val str: String,
            val won: String
        )
      data class PlayerData(
          val fullname: String,
          val gender: String,
          val identified_roles: IdentifiedRoles,
          val match: Match,
          val name: String,
          val seasonal_role: String
      )
    }

}
