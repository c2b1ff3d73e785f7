/*
 * Handles each Result from the recent-matches request for a LiveMatchesFragment and keeps its
 * progress bar in step with loading. A successful response goes to onMatchesLoaded. A failed
 * status with code 403 clears the stored access token and asks the activity to fetch a new one
 * through the fragment's tokenListener.
 */
package app.commentary

import android.util.Log
import android.view.View
import app.di.ResponseWrapper
import app.di.Result
import com.nordero.models.response.RecentMatchesApiResponse

class MatchStateHandler( val owner: LiveMatchesFragment
) : (Result<*>) -> Unit {

     override fun invoke(result: Result<*>) {
        when (result) {
            is Result.Success -> {
                val responseWrapper =
                    result.result as ResponseWrapper<*>

                // The casts and !! throw if the wrapper holds no data or a different response
                // type.
                val matchesResponse = responseWrapper.data!! as RecentMatchesApiResponse

                if (matchesResponse.status) {

                    Log.d("LiveMatchesFragment", "Access Token : ${matchesResponse.cache_key}")

                    owner.onMatchesLoaded(matchesResponse)

                } else {
                    if (matchesResponse.status_code == 403 ) {
                        // The stored token was rejected: clear it and request a new one
                        owner.sessionManagerOf().saveAccessToken("")
                        owner.mActivtyContext.fetchAccessToken(owner.tokenListener)
                    }
                }

                // This runs after either status branch, so the spinner hides whether matches
                // loaded or the token was refreshed.
                owner.progressBar!!.visibility = View.GONE

            }

            is Result.Loading -> owner.progressBar!!.visibility = View.VISIBLE
            is Result.Error -> owner.progressBar!!.visibility = View.GONE
        }
    }
}
