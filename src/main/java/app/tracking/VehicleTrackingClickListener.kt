/*
 * Handles a popup button tap for LocationSharingFragment. Mode 0 closes the error dialog, clears
 * the status message and location-sharing state, then calls startPolling. Any other mode closes
 * the location dialog and navigates to driver authentication.
 */
package app.tracking

import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.vehicleTracking.LocationSharingFragment
import suzuki.app.A017.SzkCnnctJp.R

/**
 * View.OnClickListener for popup actions.
 *
 * modes:
 * 0 = dismiss the error dialog and restart location updates
 * otherwise = navigate to driver authentication
 */
class VehicleTrackingClickListener(
    val fragment: LocationSharingFragment,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                fragment.errorDialog?.let {
                    it.dismiss()
                    fragment.errorDialog = null
                }
                fragment.dashboardSharedViewModel.showStatusMessage(null)
                fragment.sharingViewModel.locationResult = null
                // Clearing this flag lets VehicleTrackingObserver send a new hazard distance
                // request on the next changed location.
                fragment.remoteRequestPending = false
                fragment.showLocationError = false
                fragment.startPolling()
            }
            else -> {
                fragment.dismissLocationDialog()
                // Navigation runs only while the fragment still has a view, because requireView
                // would throw otherwise.
                fragment.view?.let {
                    androidx.navigation.Navigation.findNavController(fragment.requireView())
                        .navigate(R.id.action_navigationFragment_to_fragment_driver_authentication, null, null)
                }
            }
        }
    }
}
