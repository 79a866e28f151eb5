package app.util

import android.util.Log

/** The app's debug log, under the tag its other messages use. */
object AppLog {
    fun d(message: String) {
        Log.d("MESSAGE", message)
    }
}

/** Writes this text to the app's debug log. */
fun String.trace() = AppLog.d(this)
