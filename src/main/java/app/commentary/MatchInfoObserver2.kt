package app.commentary

import androidx.lifecycle.Observer
import com.nordero.models.response.LiveMatchApiResponse

class MatchInfoObserver2(private val fragment: MatchInfoFragment):
    Observer<Any> {
    /**
     * Any emitted value that is not a LiveMatchApiResponse throws ClassCastException.
     */
    override fun onChanged(o: Any) {
        fragment.bindMatch(o as LiveMatchApiResponse)
    }
}
