package app.data.network

import com.nordero.App
import com.nordero.R

/**
 * The API settings that ship with the app (res/values/settings.xml). A run or test points the base
 * URL elsewhere with the system property "nordero.base_url".
 */
class NetworkConfig {
    private val resources = App.getInstance().resources
    val baseUrl: String = System.getProperty("nordero.base_url") ?: resources.getString(R.string.api_base_url)
    val accessKey: String = resources.getString(R.string.api_access_key)
    val secretKey: String = resources.getString(R.string.api_secret_key)
    val appId: String = resources.getString(R.string.api_app_id)
    val deviceId: String = resources.getString(R.string.api_device_id)
}
