package app.data.repository

import androidx.lifecycle.LiveData
import app.di.BaseDataSource
import app.di.ResponseWrapper
import app.di.Result
import com.nordero.api.AuthApiService
import com.nordero.models.response.AuthApiResponse
import app.di.resultLiveData
import kotlinx.coroutines.CoroutineScope

/**
 * All four credential arguments are nullable and reach the service unchanged, unchecked here.
 */
class AuthDataSource constructor(
    val authApiService: AuthApiService
) : BaseDataSource() {
    // Runs the token request in the given scope and exposes its wrapped result as LiveData
    fun getAccessToken(
        accessKey: String?,
        secretKey: String?,
        appId: String?,
        deviceId: String?,
        scope: CoroutineScope
    ): LiveData<Result<ResponseWrapper<AuthApiResponse>>> = resultLiveData(scope) {
        getResult {
            // Arguments go in accessKey, secretKey, appId, deviceId order, matching the service
            // call.
            authApiService.getAccessToken(
                accessKey,
                secretKey,
                appId,
                deviceId
            )
        }
    }
}
