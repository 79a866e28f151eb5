package app.util

import android.content.Context
import suzuki.app.A017.SzkCnnctJp.R

/**
 * The text shown for a hazard operation: the hazard label followed by the operation's message.
 */
fun Context.toHazardMessage(message: String): String =
    getString(R.string.hazard) + "\n" + message
