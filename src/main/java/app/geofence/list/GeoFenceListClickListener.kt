/*
 * Routes clicks on the geofence list by action code. 0 closes and clears the no-geofence dialog
 * and then opens geofence creation, 1 opens creation directly, 2 shows the no-geofence dialog, and
 * any other value dismisses and clears the delete dialog.
 */
package app.geofence.list

import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.viewgeofence.GeoFenceListFragment

class GeoFenceListClickListener(
    private val fragment: GeoFenceListFragment,
    private val action: Int
) : View.OnClickListener {
    
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.noGeofenceDialog?.dismiss()
                fragment.noGeofenceDialog = null
                fragment.navigateToCreateGeofence()
            }
            1 -> {
                fragment.navigateToCreateGeofence()
            }
            2 -> {
                fragment.showNoGeofenceDialog()
            }
            else -> {
                fragment.deleteDialog?.dismiss()
                fragment.deleteDialog = null
            }
        }
    }
}
