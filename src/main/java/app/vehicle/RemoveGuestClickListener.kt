/*
 * Handles clicks from VehicleDetailsFragment dialogs by callback code. Code 0 only dismisses and
 * clears suspensionDialog. Any other code closes stopWatchingDialog and starts the remove-guest
 * request for the current vehicle.
 */
package app.vehicle

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.RemoveGuestRequest
import com.jalnefen.suzukiconnect.global.jp.ui.menu.vehicle.VehicleDetailsFragment
import vehicle.coroutines.removeGuestUserCoroutine

class RemoveGuestClickListener(
    val vehicleDetailsFragment: VehicleDetailsFragment,
    val callback: Int
) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (callback) {
            0 -> {
                with(vehicleDetailsFragment) {
                    suspensionDialog?.apply {
                        dismiss()
                    }
                    suspensionDialog = null
                }
            }

            else -> {
                with(vehicleDetailsFragment) {
                    stopWatchingDialog?.apply {
                        dismiss()
                        stopWatchingDialog = null
                    }
                    val model = viewModel
                    // If vehicleDetails is null, both contractID and invitedUniqueId go into the
                    // request as null.
                    val request = RemoveGuestRequest(
                        vehicleDetails?.contractID, vehicleDetails?.invitedUniqueId

                    )
                    // Run the remove-guest request in the view model's scope
                    model.viewModelScope.launch {
                        // Because it runs in viewModelScope, the request is cancelled when the
                        // view model is cleared, not when the dialog or view goes away.
                        removeGuestUserCoroutine(model, request)
                    }
                }

            }
        }
    }

}
