/*
 * Adds or replaces a session row from a live session update for the followed match, taking only
 * the first item of the first message. It then refreshes the whole adapter.
 */
package app.commentary

import androidx.lifecycle.Observer
import com.nordero.models.response.temp.OnSessionResponse

/**
 * Observes live session updates and keeps session list in sync.
 */
class SessionUpdateObserver(
    private val fragment: MatchLineFragment,
) : Observer<OnSessionResponse?> {
    override fun onChanged(sessionResponse: OnSessionResponse?) {
        if (sessionResponse?.m == null) {
            return
        }

        val data = sessionResponse.m[0].a[0]
        val matchId = data.matchId
        val hasFeedMatchId = fragment.feedMatchId?.isNotEmpty()!!
        if (!hasFeedMatchId || !fragment.feedMatchId.equals(matchId, ignoreCase = true)) {
            return
        }

        var index = 0
        var currIndex = 0
        var isNotExists = true
        // Names are matched ignoring case. The first matching row is replaced in place so its
        // position is kept, and an unknown name is appended to the end.
        for (session in fragment.sessionItems) {
            if (session?.name.equals(data.name, ignoreCase = true)) {
                isNotExists = false
                currIndex = index
                break
            }
            index++
        }

        if (isNotExists) {
            fragment.sessionItems.add(data)
        } else {
            fragment.sessionItems[currIndex] = data
        }

        fragment.sessionAdapter.notifyDataSetChanged()
    }
}
