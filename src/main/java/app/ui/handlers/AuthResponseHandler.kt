/*
 * Turns an auth request's Result into HomeActivity's token callback: only a Success with a true
 * status saves the access token and push server before reporting true, and Loading is ignored.
 */
package app.ui.handlers

import android.util.Log
import app.data.network.LiveFeedClient
import app.di.ResponseWrapper
import app.di.Result
import com.nordero.models.response.AuthApiResponse
import com.nordero.ui.activity.HomeActivity

class AuthResponseHandler(private val activity: HomeActivity):Function1<Result<*>,Unit> {
    override fun invoke(state: Result<*>) {
        when (state) {
            is Result.Success<*> -> {
                // The casts assume Success holds a ResponseWrapper with non-null AuthApiResponse
                // data; otherwise this throws before any callback runs.
                val response: AuthApiResponse = (state.result as ResponseWrapper<*>).data!! as AuthApiResponse
                if (response.status) {
                    Log.d(
                        "HomeActivity",
                        "Access Token received"
                    )
                    // The token is stored before the callback fires; a false status or an error
                    // fires it with false.
                    activity.getSessionManager().setAccessToken(response.auth.access_token)
                    // With an empty push_servers list this sets pushServer to null.
                    LiveFeedClient.pushServer = response.auth.push_servers.firstOrNull()
                    activity.tokenCallback.onResult(true)
                } else {
                    activity.tokenCallback.onResult(false)
                }
            }
            is Result.Loading -> {}
            is Result.Error -> activity.tokenCallback.onResult(false)
        }
    }
}
