// Stand-in for the logger of the mobile monitoring agent, which no registry serves: writes to the
// Android log under the tag "Instana".
package util

import android.util.Log

object InstanaLogger {
    private const val TAG = "Instana"

    fun d(message: String) = debug(message)

    fun debug(message: String) {
        Log.d(TAG, message)
    }

    fun info(message: String) {
        Log.i(TAG, message)
    }

    fun warn(message: String) {
        Log.w(TAG, message)
    }

    fun error(message: String, error: Throwable? = null) {
        Log.e(TAG, message, error)
    }
}
