package androidx.appcompat.widget

import android.util.Log

object z0_2 {
    /** Logs the builder's text followed by [value] under [tag]. */
    @JvmStatic
    fun i(builder: StringBuilder, value: Any?, tag: String) {
        builder.append(value)
        Log.d(tag, builder.toString())
    }
}
