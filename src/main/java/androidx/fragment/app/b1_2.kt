package androidx.fragment.app

import android.util.Log

object b1_2 {
    /** Logs a server error under [tag]: the builder's context text followed by the error. */
    @JvmStatic
    fun m(error: Any?, builder: StringBuilder, tag: String) {
        builder.append(error)
        Log.e(tag, builder.toString())
    }
}
