/*
 * Handles taps on the vehicle marker by showing the fragment's hazard message, either as a
 * location permission banner or as a toast.
 */
package app.tracking

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.jalnefen.suzukiconnect.global.jp.ui.vehicleTracking.LocationSharingFragment
import com.bratetor.android.zms.maps.ZDCMap
import com.bratetor.android.zms.maps.model.Marker

class VehicleMarkerClickListener(val fragment: LocationSharingFragment) : ZDCMap.OnMarkerClickListener {
    override fun onMarkerClick(marker: Marker?): Boolean {
        // With a non-null title, a banner appears only while fine location is not granted, so with
        // permission granted the tap shows nothing. A null title always gives a toast.
        if (fragment.hazardTitle != null) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                fragment.vehicleTrackingFragment?.showPermissionBanner(
                    fragment.hazardTitle,
                    fragment.hazardMessage,
                    true
                )
            }
        } else {
            fragment.vehicleTrackingFragment?.showToastMessage(fragment.hazardMessage)
        }
        // Returns true for every tap, whichever branch ran.
        return true
    }
}
