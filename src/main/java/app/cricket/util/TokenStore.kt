/*
 * Persists a single string token in private SharedPreferences under one key. The property setter,
 * saveAccessToken, setMatchToken and setAccessToken all write that same key, so a match token
 * replaces the access token. Reads return an empty string when nothing is stored.
 */
package app.cricket.util

import android.content.Context
import android.content.SharedPreferences

class TokenStore(context: Context) {
    private val prefs: SharedPreferences

    var accessToken: String
        @JvmName("readAccessToken") get() = prefs.getString(KEY_TOKEN, "") ?: ""
        @JvmName("writeAccessToken") set(value) = setAccessToken(value)

    fun getAccessToken() = accessToken

    fun saveAccessToken(value: String) = setAccessToken(value)

    fun setMatchToken(value: String) = setAccessToken(value)

    init {
        prefs = context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE)
    }

    fun setAccessToken(value: String) {
        val editor = prefs.edit()
        editor.putString(KEY_TOKEN, value)
        editor.apply()
    }

    companion object {

        private const val KEY_TOKEN = "ACCESS_TOKEN"
        private const val APP_PREFS = "lagibet_app_prefs"
    }
}
