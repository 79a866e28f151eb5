package androidx.appcompat.widget

import android.view.View

object f0_2 {
    /** Dark status-bar icons, for a white status bar. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun k(decorView: View) {
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
