/*
 * Immutable data classes describing a match-schedule response as one tree: an envelope with cache
 * and status fields, then Data with month navigation labels and a list of months, each month
 * holding days and each day holding matches with teams, season, venue and messages. Only stadium
 * and the result message are nullable, so every other property must be supplied when an instance
 * is built. Equality, hashing and copy come from the members generated for data classes.
 */
package com.nordero.models.response

data class MatchesApiResponse(
    val Etag: String,
    val cache_key: String,
    val `data`: Data,
    val expires: String,
    val status: Boolean,
    val status_code: Int,
    val version: String
) {
    data class Data(
        val card_type: String,
        val current_month: String,
        val months: List<Month>,
        val next_month: String,
        val prev_month: String
    ) {
        /**
         * Here current_month is a Boolean flag on each month, while Data.current_month is a String
         * with the same name.
         */
        data class Month(
            val current_month: Boolean,
            val days: List<Day>,
            val month: String
        ) {
            /**
             * Nothing here enforces that only one day or month carries the current flag, or that
             * day stays within a month's range.
             */
            data class Day(
                val current_day: Boolean,
                val day: Int,
                val matches: List<Match>
            ) {
                data class Match(
                    val approx_completed_ts: Int,
                    val cache_key: String,
                    val expires: String,
                    val format: String,
                    val key: String,
                    val msgs: Msgs,
                    val stadium: Stadium?,
                    val name: String,
                    val ref: String,
                    val related_name: String,
                    val season: Season,
                    val short_name: String,
                    val start_date: StartDate,
                    val status: String,
                    val teams: Teams,
                    val title: String,
                    val venue: String,
                    val winner_team: String
                ) {
                    /**
                     * Because others is List<Any>, its elements carry no static type, and callers
                     * must check each element's type before using it.
                     */
                    data class Msgs(
                        val completed: String,
                        val delay: String,
                        val info: String,
                        val others: List<Any>,
                        val result: String?
                    )

                    data class Stadium(
                        val city: String,
                        val country: String
                    )

                    data class StartDate(
                        val iso: String
                    )

                    data class Teams(
                        val a: A,
                        val b: B
                    ) {
                        /**
                         * Inside Teams, the name Match resolves to the nested Teams.Match holding
                         * only season_team_key, not to the enclosing match class.
                         */
                        data class A(
                            val key: String,
                            val match: Match,
                            val name: String
                        )

                        /**
                         * B has the same shape as A but is a separate type, so an A value cannot
                         * be used where a B is expected.
                         */
                        data class B(
                            val key: String,
                            val match: Match,
                            val name: String
                        )

                        data class Match(
                            val season_team_key: String
                        )
                    }

                    data class Season(
                        val card_name: String,
                        val key: String,
                        val name: String
                    )
                }
            }
        }
    }
}
