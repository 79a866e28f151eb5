/*
 * Click handler for two error dialogs of the tracking screen, chosen by mode. Mode 0 closes the
 * data error dialog, then resets the map and navigates back. Any other value closes the map error
 * dialog and leaves the map at a default view.
 */
package app.tracking

import android.view.View
import app.ui.MapUtils
import com.jalnefen.suzukiconnect.global.jp.ui.vehicleTracking.LocationSharingFragment
import com.bratetor.android.zms.maps.CameraUpdateFactory

class VehicleTrackingClickListener2(
    private val fragment: LocationSharingFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // The reference is cleared only when the dialog was showing; a dialog that exists
                // but is hidden stays stored.
                fragment.dataErrorDialog?.let { dialog ->
                    if (dialog.isShowing) {
                        dialog.dismiss()
                        fragment.dataErrorDialog = null
                    }
                }
                fragment.resetMapAndNavigateBack()
            }
            else -> {
                fragment.mapErrorDialog?.let { dialog ->
                    if (dialog.isShowing) {
                        dialog.dismiss()
                        fragment.mapErrorDialog = null
                    }
                }
                // Places the camera on MapUtils.defaultLocation at zoom 7.0, and the my-location
                // layer is switched off after the recenter buttons are updated.
                fragment.zdcMap?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(MapUtils.defaultLocation, 7.0)
                )
                fragment.updateRecenterButtons(null)
                fragment.zdcMap?.setMyLocationEnabled(false)
            }
        }
    }
}
