package app.commentary

import androidx.lifecycle.Observer
import com.nordero.models.response.BallByBallApiResponse

class BallByBallObserver<T>(private val homeFragment: CommentaryFragment) : Observer<T> {

    override fun onChanged(result: T) {
        // The nullable cast lets a null emission pass on to appendBalls.
        val response = result as BallByBallApiResponse?
        homeFragment.appendBalls(response, true)
    }
}
