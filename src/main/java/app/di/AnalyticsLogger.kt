package app.di

import android.util.Log

/**
 * Stand-in for the analytics service: it only writes to the log.
 */
object AnalyticsLogger {
    fun initialize() {
        Log.d("AnalyticsLogger", "initialize")
    }

    fun log() {
        Log.d("AnalyticsLogger", "log")
    }
}
