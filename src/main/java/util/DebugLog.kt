package util

import android.util.Log

// Debug logging of the screens' lambda groups, under the tag the other screens log with.
private const val TAG = "MESSAGE"

fun logDMsg(message: String) {
    Log.d(TAG, message)
}

fun String.logDebug() {
    Log.d(TAG, this)
}

fun String.logMessage() {
    Log.d(TAG, this)
}
