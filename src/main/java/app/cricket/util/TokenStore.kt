package app.cricket.util

import android.content.Context
import android.content.SharedPreferences

class TokenStore(context: Context) {
    private val prefs: SharedPreferences

    /**
     * Returns an empty string when no token has been stored yet.
     */
    val accessToken: String
        get() = prefs.getString(KEY_TOKEN, "") ?: ""

    init {
        prefs = context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
    }

    fun setAccessToken(value: String) {
        val editor = prefs.edit()
        editor.putString(KEY_TOKEN, value)
        // apply writes in the background, but the new value is readable at once.
        editor.apply()
    }

    companion object {

        private const val KEY_TOKEN = "ACCESS_TOKEN"
        private const val APP_PREFS = "lagibet_app_prefs"
    }
}
