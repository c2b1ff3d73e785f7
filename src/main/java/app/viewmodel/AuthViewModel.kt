package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.network.NetworkConfig
import app.data.repository.AuthDataSource

/**
 * Asks the auth API for an access token with the app's credentials.
 */
class AuthViewModel(private val authDataSource: AuthDataSource) : ViewModel() {

    fun getAccessToken(config: NetworkConfig) = authDataSource.getAccessToken(
        config.accessKey, config.secretKey, config.appId, config.deviceId, viewModelScope
    )
}
