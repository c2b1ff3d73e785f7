/*
 * Maps one match entry from JSON: the teams' keys, names and logos, each side's results, the
 * event's timing and status, and the league's details. Gson fills the fields using the names in
 * @SerializedName. The class has no methods, so callers read the public properties directly.
 */
package com.nordero.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is a mutable nullable String that starts as null. Gson leaves a field null when its
 * key is absent from the JSON.
 */
class HomeBannerModel {

    @SerializedName("away_team_key")
    @Expose
    var away_team_key: String? = null

    @SerializedName("country_name")
    @Expose
    var country_name: String? = null

    @SerializedName("event_away_final_result")
    @Expose
    var event_away_final_result: String? = null

    @SerializedName("event_away_rr")
    @Expose
    var event_away_rr: String? = null

    @SerializedName("event_away_team")
    @Expose
    var event_away_team: String? = null

    @SerializedName("event_away_team_logo")
    @Expose
    var event_away_team_logo: String? = null

    @SerializedName("event_date_start")
    @Expose
    var event_date_start: String? = null

    @SerializedName("event_date_stop")
    @Expose
    var event_date_stop: String? = null

    @SerializedName("event_home_final_result")
    @Expose
    var event_home_final_result: String? = null

    @SerializedName("event_home_rr")
    @Expose
    var event_home_rr: String? = null

    @SerializedName("event_home_team")
    @Expose
    var event_home_team: String? = null

    @SerializedName("event_home_team_logo")
    @Expose
    var event_home_team_logo: String? = null

    @SerializedName("event_key")
    @Expose
    var event_key: String? = null

    /**
     * Like every other field, this one is held as a String, so callers must parse any flag or
     * number from it themselves.
     */
    @SerializedName("event_live")
    @Expose
    var event_live: String? = null

    @SerializedName("event_service_away")
    @Expose
    var event_service_away: String? = null

    @SerializedName("event_service_home")
    @Expose
    var event_service_home: String? = null

    @SerializedName("event_status")
    @Expose
    var event_status: String? = null

    @SerializedName("event_status_info")
    @Expose
    var event_status_info: String? = null

    @SerializedName("event_time")
    @Expose
    var event_time: String? = null

    @SerializedName("home_team_key")
    @Expose
    var home_team_key: String? = null

    @SerializedName("league_key")
    @Expose
    var league_key: String? = null

    @SerializedName("league_name")
    @Expose
    var league_name: String? = null

    @SerializedName("league_round")
    @Expose
    var league_round: String? = null

    /**
     * A new field needs both annotations, matching the others, to be read when Expose filtering is
     * on.
     */
    @SerializedName("league_season")
    @Expose
    var league_season: String? = null
}
