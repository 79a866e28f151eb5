/*
 * Handles dialog buttons on the geofence list. Action 0 dismisses and clears the no-geofence
 * dialog, 1 does the same for the error dialog, and any other value navigates up if the fragment
 * still has a view.
 */
package app.geofence.list

import android.view.View
import androidx.navigation.Navigation
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.viewgeofence.GeoFenceListFragment

class GeoFenceListDialogListener(
    private val fragment: GeoFenceListFragment,
    private val action: Int
) : View.OnClickListener {
    
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.noGeofenceDialog?.dismiss()
                fragment.noGeofenceDialog = null
            }
            1 -> {
                fragment.errorDialog?.dismiss()
                fragment.errorDialog = null
            }
            else -> {
                if (fragment.view != null) {
                    fragment.view?.let { Navigation.findNavController(it).navigateUp() }
                }
            }
        }
    }
}
