/*
 * Builds the T20 list shown by T20MatchesFragment from a matches response. Only the days of the
 * first month are read. The recent tab takes matches from days before the first current_day, and
 * the other tab takes that day and all later ones. Every match becomes a Match, with an empty
 * message when there is no result. Only format "t20" is kept, the order is reversed, and the list
 * is stored on the fragment and pushed to its adapter, which also toggles emptyView.
 */
package app.commentary

import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import com.nordero.R
import com.nordero.models.Match
import com.nordero.models.response.MatchesApiResponse

class T20MatchesObserver<T>(private val fragment: T20MatchesFragment) : Observer<T> {
    override fun onChanged(value: T) {
        // A null value or a false status leaves the fragment unchanged, while a value of another
        // type throws ClassCastException.
        val matchesApiResponse: MatchesApiResponse? = value as MatchesApiResponse?
        if (matchesApiResponse != null && matchesApiResponse.status) {
            val monthList: List<MatchesApiResponse.Data.Month> = matchesApiResponse.data.months
            // An empty months list throws IndexOutOfBoundsException, and any later months are
            // never read.
            val dayList = monthList[0].days
            val matchList: MutableList<Match> = ArrayList()
            if (fragment.isRecent) {
                // Days before the current day
                var isCurrentDay = false
                // The loop stops at the first current day, so later days are skipped even if not
                // flagged. If no day is current, every day is included.
                for (day in dayList) {
                    isCurrentDay = day.current_day
                    if (isCurrentDay) {
                        break
                    } else {
                        val matches = day.matches
                        for (match in matches) {
                            val venue = match.venue
                            // A null result text becomes an empty message.
                            var message: String = if (match.msgs.result != null) match.msgs.result else ""
                            matchList.add(Match(
                                    match.key,
                                    match.season.card_name,
                                    match.start_date.iso,
                                    match.teams.a.name,
                                    match.teams.b.name,
                                    venue,
                                    message,
                                    match.format,
                                    match.teams.a.key,match.teams.b.key))
                        }
                    }
                }
            } else {
                // The current day and every day after it
                var isUpcoming = false
                for (day in dayList) {
                    // isUpcoming latches once the current day is seen. For days [d1, d2 current,
                    // d3] this takes d2 and d3, while the recent branch takes only d1. If no day
                    // is current, nothing is taken.
                    if (day.current_day ||  isUpcoming ) {
                        isUpcoming = true
                        val matches = day.matches
                        for (match in matches) {
                            val venue = match.venue
                            var message: String = if (match.msgs.result != null) match.msgs.result else ""
                            matchList.add(Match(
                                    match.key,
                                    match.season.card_name,
                                    match.start_date.iso,
                                    match.teams.a.name,
                                    match.teams.b.name,
                                    venue,
                                    message,
                                    match.format,
                                    match.teams.a.key,match.teams.b.key))
                        }
                    }
                }
            }

            val t20List: ArrayList<Match> = ArrayList()
            for (match in matchList) {
                // The comparison is exact and case-sensitive, so "T20" is not kept.
                if (match.format == "t20") {
                    t20List.add(match)
                }
            }
            // Reversal puts the last collected match, from the last day read, first.
            t20List.reverse()
            // The list is stored even when the adapter is null, and the empty view is then left
            // untouched.
            fragment.matches = t20List
            fragment.adapter?.let {
                it.matches = t20List
                it.notifyDataSetChanged()
                Log.d(fragment.logTag, "t20 match size ${t20List.size}")
                // emptyView is shown for zero matches and hidden otherwise.
                if(t20List.size < 1) {
                    fragment.requireView().findViewById<RelativeLayout>(R.id.emptyView).visibility = View.VISIBLE
                } else {
                    fragment.requireView().findViewById<RelativeLayout>(R.id.emptyView).visibility = View.GONE
                }
            }
        }
    }
}
