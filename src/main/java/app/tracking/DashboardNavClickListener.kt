/*
 * Handles clicks on two dialog buttons of the location sharing screen, and the constructor's mode
 * picks the action. Mode 0 closes the location dialog and returns to the dashboard. Any other
 * value clears the error dialog and restarts polling.
 */
package app.tracking

import android.view.View
import androidx.navigation.Navigation
import com.jalnefen.suzukiconnect.global.jp.ui.vehicleTracking.LocationSharingFragment
import suzuki.app.A017.SzkCnnctJp.R

class DashboardNavClickListener(
    private val fragment: LocationSharingFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                fragment.dismissLocationDialog()
                // requireView throws when the fragment has no view, so the back navigation is
                // skipped once the view is gone.
                if (fragment.view != null) {
                    Navigation.findNavController(fragment.requireView()).popBackStack(R.id.dashboardFragment, false)
                }
            }

            else -> {
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
                fragment.isDataErrorShown = false
                fragment.startPolling()
            }
        }
    }
}
