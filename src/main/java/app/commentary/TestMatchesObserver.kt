/*
 * Builds the list of test matches for a TestMatchesFragment from a matches response that reports
 * status true. Only the first month's days are read. In recent mode, matches are taken from days
 * before the first current day. Otherwise they come from the current day and every day after it.
 * The collected matches are filtered to the exact format "test" and reversed. The list is then
 * shared by the fragment and its adapter, and the empty view is shown or hidden according to the
 * list's size.
 */
package app.commentary

import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import com.nordero.R
import com.nordero.models.Match
import com.nordero.models.response.MatchesApiResponse

class TestMatchesObserver<T>(private val matchesFragment: TestMatchesFragment) : Observer<T> {
    override fun onChanged(response: T) {
        val newData = response as MatchesApiResponse?
        if (newData != null && newData.status) {
            val allMatches: MutableList<Match> = ArrayList()
            val data = newData.data
            val months = data.months
            // Later months are never read, so their matches are left out.
            val firstMonth =
                months[0]
            val days = firstMonth.days
            if (matchesFragment.isRecent) {
                // Days before the current day
                for (day in days) {
                    // Example: days [past, past, current, future] give the two past days, because
                    // the loop stops at the current day.
                    if (!day.current_day) {
                        val matches = day.matches
                        for (match in matches) {
                            val series_name = match.season.card_name
                            val place = match.venue
                            val result = match.msgs.result
                            val matchKey = match.key
                            val team1 = match.teams.a.name
                            val team2 = match.teams.b.name
                            val time = match.start_date.iso
                            val format = match.format
                            val team1Key = match.teams.a.key
                            val team2Key = match.teams.b.key
                            allMatches.add(
                                Match(
                                    matchKey,
                                    series_name,
                                    time,
                                    team1,
                                    team2,
                                    place,
                                    result ?: "",
                                    format,
                                    team1Key,
                                    team2Key
                                )
                            )
                        }
                    } else{
                        // Stops at the first current day, so days after it are never visited in
                        // recent mode.
                        break
                    }
                }
            } else {
                // The current day and every day after it
                var isUpcoming = false
                for (day in days) {
                    if(day.current_day){
                        // Once set, the flag stays true, so [past, current, future] yields current
                        // and future. If no day is current, nothing is added.
                        isUpcoming = true
                    }
                    if (isUpcoming) {
                        val matches = day.matches
                        for (match in matches) {
                            val series_name = match.season.card_name
                            val place = match.venue
                            val result = match.msgs.result
                            val matchKey = match.key
                            val team1 = match.teams.a.name
                            val team2 = match.teams.b.name
                            val time = match.start_date.iso
                            val format = match.format
                            val team1Key = match.teams.a.key
                            val team2Key = match.teams.b.key
                            allMatches.add(
                                Match(
                                    matchKey,
                                    series_name,
                                    time,
                                    team1,
                                    team2,
                                    place,
                                    result ?: "",
                                    format,
                                    team1Key,
                                    team2Key
                                )
                            )
                        }
                    }
                }
            }

            val test_matches = ArrayList<Match>()
            for (item in allMatches) {
                // Case-sensitive match: "Test" or "TEST" would be dropped.
                if (item.format == "test") {
                    test_matches.add(item)
                }
            }

            // Reverses the collected order, so matches from the last day read come first.
            test_matches.reverse()
            // The fragment and its adapter hold the same list instance.
            matchesFragment.matches = test_matches

            // With no adapter, neither the list display nor the empty view is updated.
            matchesFragment.adapter?.apply {
                matches = test_matches
                notifyDataSetChanged()
                Log.d(matchesFragment.logTag, "test match size " + test_matches.size)

                // An empty list shows emptyView and any other size hides it.
                if (test_matches.size < 1) {
                    matchesFragment.requireView().findViewById<RelativeLayout>(R.id.emptyView).visibility =
                        View.VISIBLE
                } else {
                    matchesFragment.requireView().findViewById<RelativeLayout>(R.id.emptyView).visibility =
                        View.GONE
                }
            }
        }
    }
}
