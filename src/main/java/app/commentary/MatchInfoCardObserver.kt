/*
 * Casts each observed value to a live match response and hands it to the fragment's bindMatch.
 */
package app.commentary

import androidx.lifecycle.Observer
import com.nordero.models.response.LiveMatchApiResponse

class MatchInfoCardObserver(private val fragment: MatchInfoFragment):
    Observer<Any> {
    override fun onChanged(value: Any) {
        fragment.bindMatch(value as LiveMatchApiResponse)
    }
}
