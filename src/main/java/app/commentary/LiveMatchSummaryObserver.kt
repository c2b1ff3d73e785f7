package app.commentary

import androidx.lifecycle.Observer
import com.nordero.models.response.LiveMatchApiResponse

class LiveMatchSummaryObserver<T>(private val summaryFragment: ScoreCardFragment) : Observer<T> {

    /**
     * Each emitted value is cast to LiveMatchApiResponse; any other type throws
     * ClassCastException.
     */
    override fun onChanged(result: T) {
        val response = (result as LiveMatchApiResponse)
        summaryFragment.bindCardData(response)
    }
}
