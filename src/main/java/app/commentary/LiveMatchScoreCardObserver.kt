/*
 * Casts each emitted value to LiveMatchApiResponse and passes it to the scorecard fragment's
 * bindCardData; a null value fails the cast.
 */
package app.commentary

import androidx.lifecycle.Observer
import com.nordero.models.response.LiveMatchApiResponse

class LiveMatchScoreCardObserver<T>(private val scoreCardFragment: ScoreCardFragment) : Observer<T> {

    override fun onChanged(result: T) {
        val response = (result as LiveMatchApiResponse)
        scoreCardFragment.bindCardData(response)
    }
}
