/*
 * Hands a matches request's Result to HomeActivity by setting the view model's matches value from
 * the unwrapped MatchesApiResponse.
 */
package app.ui.handlers

import android.util.Log
import app.di.ResponseWrapper
import app.di.Result
import com.nordero.models.response.MatchesApiResponse
import com.nordero.ui.activity.HomeActivity

class MatchesResponseHandler(private val activity: HomeActivity) : Function1<Result<*>,Unit> {
    override fun invoke(state: Result<*>) {
        when(state){
            is Result.Success<*> ->{
                // Unwrapping assumes a non-null MatchesApiResponse inside a ResponseWrapper; null
                // data or another type throws.
                val response = (state.result as ResponseWrapper<*>).data!! as MatchesApiResponse
                if (response.status){
                    // Only a true status reaches matches; Loading and Error do nothing.
                    activity.matchListViewModel.matches.value = response
                    // The !! is backed by the assignment just above.
                    Log.d("HomeActivity", "data : ${activity.matchListViewModel.matches.value!!.status}")

                }
            }
            is Result.Loading ->{
            }
            is Result.Error ->{
            }
        }
    }

}
