package com.nordero.models.response

data class LiveMatchApiResponse(
    val Etag: String, val cache_key: String, val data: Data, val expires: String, val status: Boolean,
    val status_code: Int, val version: String, val status_msg: String,
) {
    /**
     * Holds exactly one Card; card_type is a plain string, checked against nothing here.
     */
    data class Data(
        val card: Card,
        val card_type: String
    )

    /**
     * Every field is non-null with no default, so each must be supplied; players and balls are
     * HashMaps keyed by string, so a repeated key keeps only one entry.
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
    )
}
