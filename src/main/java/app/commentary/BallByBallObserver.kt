/*
 * Casts each emitted value to a possibly null BallByBallApiResponse and passes it to the
 * commentary fragment's appendBalls with the flag true.
 */
package app.commentary

import androidx.lifecycle.Observer
import com.nordero.models.response.BallByBallApiResponse

class BallByBallObserver<T>(private val commentaryFragment: CommentaryFragment) : Observer<T> {

    override fun onChanged(result: T) {
        val response = result as BallByBallApiResponse?
        commentaryFragment.appendBalls(response, true)
    }
}
