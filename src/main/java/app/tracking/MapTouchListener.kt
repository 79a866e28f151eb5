/*
 * Follows user drags on the map so the saved zoom and the recenter buttons match where the camera
 * points. Only ACTION_MOVE does anything; every other action, including ACTION_UP, changes
 * nothing.
 */
package app.tracking

import android.view.MotionEvent
import com.jalnefen.suzukiconnect.global.jp.ui.vehicleTracking.LocationSharingFragment
import com.bratetor.android.zms.maps.ZDCMap

class MapTouchListener(val fragment: LocationSharingFragment) : ZDCMap.OnMapTouchListener {

    override fun onMapTouch(ev: MotionEvent?) {
        when (ev?.action) {
            MotionEvent.ACTION_MOVE -> {
                fragment.getPrefsStore().putBoolean2("mapZoomValueChange", true)

                val zoomLevel = fragment.zdcMap?.cameraPosition?.zoom?.toString()
                // The zoom is saved as text; if the map or its camera position is missing, null is
                // stored.
                fragment.getPrefsStore().putString2("mapZoomValue", zoomLevel)

                val currentCameraTarget = fragment.zdcMap?.cameraPosition?.target

                // The target is compared by equality with the vehicle location and the device
                // location. Any shift off both, however small, disables recentering and passes
                // null to updateRecenterButtons.
                when (currentCameraTarget) {
                    fragment.sharingViewModel.currentVehicleLocation -> {
                        fragment.updateRecenterButtons(fragment.mLocationSharingBinding.appBar.recenterView)
                    }

                    fragment.sharingViewModel.currentLocation -> {
                        fragment.updateRecenterButtons(fragment.mLocationSharingBinding.appBar.locationView)
                    }

                    else -> {
                        fragment.sharingViewModel.isRecenterEnabled = false
                        fragment.updateRecenterButtons(null)
                    }
                }
            }

            MotionEvent.ACTION_UP -> {}
        }
    }
}
