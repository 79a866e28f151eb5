package androidx.constraintlayout.widget

import com.google.android.material.textfield.TextInputLayout

object InputLayoutState {
    /** An empty field keeps room under it for the floating hint; a filled one drops it. */
    @JvmStatic
    fun state(text: String, layout: TextInputLayout) {
        if (text.isNotEmpty()) layout.setPadding(8, 0, 0, 0) else layout.setPadding(8, 0, 0, 35)
    }
}
