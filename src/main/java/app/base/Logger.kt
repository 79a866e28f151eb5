package app.base

import timber.log.Timber

/**
 * The base classes' log; it hands on to Timber, so it writes only where the app plants a tree.
 */
object Logger {
    fun i(message: String) {
        Timber.i(message)
    }
}
