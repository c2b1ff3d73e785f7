/*
 * Toggles the speaker on click by swapping its icon and flipping the fragment's isSpeechMuted
 * flag; when unmuting a completed match, it speaks the completion message at once.
 */
package app.commentary

import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.ImageView
import com.nordero.R
import com.nordero.models.response.LiveMatchApiResponse

class SpeakerToggleListener(
    private val fragment: MatchLineFragment,
    private val card: LiveMatchApiResponse.Card
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // isSpeechMuted true means speech is muted. This click unmutes and resets the flag.
        if (fragment.isSpeechMuted) {
            fragment.requireView().findViewById<ImageView>(R.id.speaker)
                .setImageResource(R.drawable.speaker_on)
            fragment.isSpeechMuted = false
            // QUEUE_FLUSH drops any queued utterances, so the completion message plays
            // immediately.
            if (card.status == "completed") fragment.textToSpeech.speak(
                card.msgs.completed, TextToSpeech.QUEUE_FLUSH, null
            )
        } else {
            fragment.requireView().findViewById<ImageView>(R.id.speaker)
                .setImageResource(R.drawable.speaker_off)
            fragment.isSpeechMuted = true
        }
    }
}
