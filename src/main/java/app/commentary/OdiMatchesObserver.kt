/*
 * Turns each MatchesApiResponse from the shared view model into the list of one-day matches shown
 * by OdiMatchesFragment. It takes the days of the first month, keeps either the days before the
 * current one or the current day onward, and maps each match to a Match. It then keeps only format
 * "one-day" and reverses the order. The result is written to both the fragment and its adapter,
 * and the empty view is shown or hidden.
 */
package app.commentary

import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import com.nordero.R
import com.nordero.models.Match
import com.nordero.models.response.MatchesApiResponse

class OdiMatchesObserver(
    private val fragment: OdiMatchesFragment

) : Observer<Any?> {

    override fun onChanged(value: Any?) {

        // A null value or a false status leaves the fragment's list and adapter unchanged.
        val response = value as MatchesApiResponse?

        if (response != null && response.status) {
                val matches = ArrayList<Match>()
                // Only the first month is read, and an empty months list would throw here.
                val days = response.data.months[0].days
                if (fragment.isRecentTab) {
                    // Recent tab: only the days before the current one
                    for (day in days) {
                        if (day.current_day) {
                            break
                        }
                        for (match in day.matches) {
                            // Each API match is flattened into a Match. A missing result message
                            // becomes an empty string.
                            matches.add(
                                Match(
                                    matchId = match.key,
                                    title = match.season.card_name,
                                    startTime = match.start_date.iso,
                                    teamA = match.teams.a.name,
                                    teamB = match.teams.b.name,
                                    teamAKey = match.teams.a.key,
                                    teamBKey = match.teams.b.key,
                                    place = match.venue,
                                    result = match.msgs.result ?: "",
                                    format = match.format
                                )
                            )
                        }
                    }
                } else {
                    // Otherwise: the current day and every day after it
                    var isUpcoming = false
                    // Once the current day is seen, isUpcoming stays true, so every later day is
                    // included. If no day is marked current, nothing is added.
                    for (day in days) {
                        if (day.current_day) {
                            isUpcoming = true
                        }
                        if (isUpcoming) {
                            for (match in day.matches) {
                                matches.add(
                                    Match(
                                        matchId = match.key,
                                        title = match.season.card_name,
                                        startTime = match.start_date.iso,
                                        teamA = match.teams.a.name,
                                        teamB = match.teams.b.name,
                                        teamAKey = match.teams.a.key,
                                        teamBKey = match.teams.b.key,
                                        place = match.venue,
                                        result = match.msgs.result ?: "",
                                        format = match.format
                                    )
                                )
                            }
                        }
                    }
                }
                // Only matches whose format is exactly "one-day" are kept. Other formats are
                // dropped from both tabs.
                val oneDayMatches = ArrayList<Match>()
                for (match in matches) {
                    if (match.format == "one-day") {
                        oneDayMatches.add(match)
                    }
                }
                // Reversal puts the last collected match first. For example, one-day matches from
                // D1 then D2 are shown as D2's first.
                oneDayMatches.reverse()

                // The fragment and the adapter end up holding the same list instance.
                fragment.matches = oneDayMatches
                // Before onActivityCreated creates the adapter, it is null and no view is touched.
                fragment.adapter?.let { adapter ->
                    adapter.matches = oneDayMatches
                    adapter.notifyDataSetChanged()
                    Log.d(fragment.TAG, "one-day match size ${oneDayMatches.size}")
                    // With zero one-day matches the empty view is shown. Otherwise it is hidden,
                    // so it clears after a later non-empty update.
                    if (oneDayMatches.size < 1) {
                        val emptyView: RelativeLayout = fragment.requireView().findViewById(R.id.emptyView)
                        with(emptyView) {
                            visibility = View.VISIBLE
                        }
                    } else {
                        val emptyView: RelativeLayout = fragment.requireView().findViewById(R.id.emptyView)
                        with(emptyView) {
                            visibility = View.GONE
                        }
                    }
                }

        }

    }
}
