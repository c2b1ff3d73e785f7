/*
 * Ends the splash screen once authentication settles: a Success with a true status saves the
 * access token and push server, then every finished outcome starts HomeActivity and finishes the
 * splash, so the app moves on even without a token.
 */
package app.ui.handlers

import android.content.Intent
import app.data.network.LiveFeedClient
import app.di.ResponseWrapper
import app.di.Result
import com.nordero.models.response.AuthApiResponse
import com.nordero.ui.activity.HomeActivity
import com.nordero.ui.activity.SplashActivity

class SplashAuthHandler(private val activity: SplashActivity) : Function1<Result<*>,Unit> {
    override fun invoke(state: Result<*>) {
        when(state){
            is Result.Success<*> ->{
                val response = (state.result as ResponseWrapper<*>).data!! as AuthApiResponse
                if (response.status){
                    activity.tokenStore.value.setAccessToken(response.auth.access_token)
                    LiveFeedClient.pushServer = response.auth.push_servers.firstOrNull()
                }
                // This runs whether or not status was true, so a rejected login still opens the
                // home screen.
                val intent = Intent(activity,HomeActivity::class.java)
                activity.startActivity(intent)
                activity.finish()
            }
            is Result.Loading ->{}
            is Result.Error -> {
                // The error path opens the home screen too, and also finishes the splash screen
                val intent = Intent(activity,HomeActivity::class.java)
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }

}
