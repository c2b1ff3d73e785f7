package app.commentary

import android.speech.tts.TextToSpeech
import android.widget.TextView
import androidx.lifecycle.Observer
import com.nordero.R
import com.nordero.models.response.OnLiveCommentry

/**
 * Observes live commentary updates.
 */
class CommentaryObserver(
    private val fragment: MatchLineFragment,
) : Observer<OnLiveCommentry?> {
    override fun onChanged(commentry: OnLiveCommentry?) {
        if (commentry?.m == null) {
            return
        }

        val mData = commentry.m[0]!!
        // a is read as [match id, commentary]; with fewer than two items nothing happens.
        if (mData.a!!.size >= 2) {
            val matchId = mData.a?.get(0)
            val matchCommentary = mData.a?.get(1)
            if (matchCommentary == null || matchCommentary.isEmpty()) {
                return
            }

            val hasFeedMatchId = fragment.feedMatchId?.isNotEmpty()!!
            // The match id is compared untrimmed, ignoring case.
            if (hasFeedMatchId && fragment.feedMatchId.equals(matchId, ignoreCase = true)) {
                fragment.requireView().findViewById<TextView>(R.id.other_text).text = matchCommentary
                // QUEUE_FLUSH drops any utterance still pending, so only the newest line is
                // spoken.
                fragment.textToSpeech.speak(matchCommentary, TextToSpeech.QUEUE_FLUSH, null)
            }
        }
    }
}
