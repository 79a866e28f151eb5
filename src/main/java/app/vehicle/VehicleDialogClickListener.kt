/*
 * Handles suspensionDialog button clicks on VehicleDetailsFragment. Code 0 dismisses the dialog
 * and navigates to driver authentication, and any other code only dismisses it.
 */
package app.vehicle

import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.menu.vehicle.VehicleDetailsFragment

class VehicleDialogClickListener(
    val vehicleDetailsFragment: VehicleDetailsFragment,
    val callback: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (callback) {
            0 ->
                with(vehicleDetailsFragment) {
                    suspensionDialog?.apply {
                        dismiss()
                    }
                    suspensionDialog = null
                    navigateToDriverAuthentication()
                }

            else ->
                with(vehicleDetailsFragment) {
                    // Dismissal and nulling happen only when a dialog is present; when it is
                    // already null, nothing runs.
                    suspensionDialog?.apply {
                        dismiss()
                        suspensionDialog = null
                    }
                }
        }
    }

}
