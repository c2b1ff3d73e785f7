package app.commentary

import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import com.nordero.R
import com.nordero.models.Match
import com.nordero.models.response.MatchesApiResponse

/**
 * Builds the one-day match list for OdiMatchesFragment and toggles its empty view. A null or
 * unsuccessful response leaves the list and the views unchanged.
 */
class MatchesObserver2(
    private val fragment: OdiMatchesFragment

) : Observer<Any?> {

    override fun onChanged(it: Any?) {

        val response = it as MatchesApiResponse?

        if (response != null && response.status) {
                val matches = ArrayList<Match>()
                // Only the first month's days are considered.
                val days = response.data.months[0].days
                if (fragment.isRecentTab) {
                    // Recent tab: only the days before the current one
                    for (days1 in days) {
                        // The recent tab stops at the first current day. If no day is marked
                        // current, every day is included.
                        if (days1.current_day) {
                            break
                        }
                        for (details in days1.matches) {
                            matches.add(
                                Match(
                                    matchId = details.key,
                                    title = details.season.card_name,
                                    startTime = details.start_date.iso,
                                    teamA = details.teams.a.name,
                                    teamB = details.teams.b.name,
                                    teamAKey = details.teams.a.key,
                                    teamBKey = details.teams.b.key,
                                    place = details.venue,
                                    result = details.msgs.result ?: "",
                                    format = details.format
                                )
                            )
                        }
                    }
                } else {
                    // Otherwise: the current day and every day after it
                    var flag = false
                    // Once the current day is seen, flag stays true, so every later day is
                    // included. If no day is marked current, nothing is added.
                    for (days1 in days) {
                        if (days1.current_day) {
                            flag = true
                        }
                        if (flag) {
                            for (details2 in days1.matches) {
                                matches.add(
                                    Match(
                                        matchId = details2.key,
                                        title = details2.season.card_name,
                                        startTime = details2.start_date.iso,
                                        teamA = details2.teams.a.name,
                                        teamB = details2.teams.b.name,
                                        teamAKey = details2.teams.a.key,
                                        teamBKey = details2.teams.b.key,
                                        place = details2.venue,
                                        result = details2.msgs.result ?: "",
                                        format = details2.format
                                    )
                                )
                            }
                        }
                    }
                }
                val list = ArrayList<Match>()
                for (match in matches) {
                    // The filter runs after collection and needs an exact match on the format
                    // string.
                    if (match.format == "one-day") {
                        list.add(match)
                    }
                }
                // Reversing flips the collected order. For example, m1 and m2 on day 1 and m3 on
                // day 2 become m3, m2, m1.
                list.reverse()

                // The fragment and the adapter share this same new list instance.
                fragment.matches = list
                // Without an adapter, the fragment's list is still replaced, but nothing is
                // redrawn and the empty view is left as it is.
                fragment.adapter?.let { adapter ->
                    adapter.matches = list
                    adapter.notifyDataSetChanged()
                    Log.d(fragment.TAG, "one-day match size ${list.size}")
                    // The empty view is shown when there are zero matches and hidden otherwise.
                    if (list.size < 1) {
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
