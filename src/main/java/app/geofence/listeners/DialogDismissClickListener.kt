/*
 * Closes one of the fragment's two dialogs, chosen by mode: 0 dismisses the error dialog and any
 * other value the delete dialog.
 */
package app.geofence.listeners

import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceDetailsFragment

class DialogDismissClickListener(
    private val fragment: CreateGeoFenceDetailsFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(p0: View) {
        when (mode) {
            0 -> {
                fragment.errorDialog?.dismiss()
                // Clearing the field after dismissing means a second click finds null and does
                // nothing.
                fragment.errorDialog = null
            }

            else -> {
                fragment.deleteDialog?.dismiss()
                fragment.deleteDialog = null
            }
        }
    }
}
