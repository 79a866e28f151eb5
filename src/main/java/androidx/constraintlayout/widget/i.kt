package androidx.constraintlayout.widget

import android.content.Context
import suzuki.app.A017.SzkCnnctJp.R

object i {
    /** The label shown before a geofence's times for its type; an unknown type gives "". */
    @JvmStatic
    fun c(context: Context?, type: String?): String {
        val id = when (type) {
            "AREA_IN" -> R.string.area_in_notification_label_type
            "AREA_OUT" -> R.string.area_out_notification_label_type
            "AREA_NON_EXT" -> R.string.area_non_existence_notification_label_type
            else -> return ""
        }
        return context?.resources?.getString(id) ?: ""
    }
}
