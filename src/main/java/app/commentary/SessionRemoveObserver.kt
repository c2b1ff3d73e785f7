/*
 * Removes a session row from the fragment's session list when a removal message for the followed
 * match arrives. The first message's a list is read as [match id, session name].
 */
package app.commentary

import androidx.lifecycle.Observer
import com.nordero.models.response.temp.OnSessionRemoveResponse

/**
 * Observes session removal events.
 */
class SessionRemoveObserver(
    private val fragment: MatchLineFragment,
) : Observer<OnSessionRemoveResponse?> {
    override fun onChanged(sessionRemoveResponse: OnSessionRemoveResponse?) {
        if (sessionRemoveResponse?.m == null) {
            return
        }

        val data = sessionRemoveResponse.m[0]
        val matchId = data.a!![0]
        val sessionName = data.a!![1]
        val hasFeedMatchId = fragment.feedMatchId?.isNotEmpty()!!
        if (!hasFeedMatchId || !fragment.feedMatchId.equals(matchId, ignoreCase = true)) {
            return
        }

        var currIndex = 0
        var isExists = false
        // Finds the first session whose name matches, ignoring case. With no match, the list and
        // adapter are left untouched. Only that first match is removed, even if duplicates exist.
        for (session in fragment.sessionItems) {
            if (session?.name.equals(sessionName, ignoreCase = true)) {
                isExists = true
                break
            }
            currIndex++
        }

        if (isExists) {
            fragment.sessionItems.removeAt(currIndex)
            fragment.sessionAdapter.notifyDataSetChanged()
        }
    }
}
