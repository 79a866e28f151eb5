/*
 * Acts like VehicleDialogClickListener for code 0, closing suspensionDialog and then opening
 * driver authentication. Other codes close stopWatchingDialog instead.
 */
package app.vehicle

import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.menu.vehicle.VehicleDetailsFragment

class VehicleDialogDismissListener(val vehicleDetailsFragment: VehicleDetailsFragment, val callback: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (callback) {
            0 -> with(vehicleDetailsFragment) {
                suspensionDialog?.apply {
                    dismiss()
                    suspensionDialog = null
                }
                // This call sits outside the apply block, so navigation happens even when no
                // suspension dialog is open.
                navigateToDriverAuthentication()
            }
            else -> with(vehicleDetailsFragment) {
                stopWatchingDialog?.apply {
                    dismiss()
                    stopWatchingDialog = null
                }
            }
        }
    }

}
