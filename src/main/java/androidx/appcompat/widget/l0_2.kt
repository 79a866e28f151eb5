package androidx.appcompat.widget

import android.view.View

object l0_2 {
    /** Light status-bar icons again, undoing f0_2.k. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun k(decorView: View) {
        decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}
