package app.tracking

import com.jalnefen.suzukiconnect.global.jp.ui.vehicleTracking.LocationSharingFragment
import com.bratetor.android.zms.maps.ZDCMap
import com.bratetor.android.zms.maps.model.Marker

class VehicleMarkerClickListener(val fragment: LocationSharingFragment) : ZDCMap.OnMarkerClickListener {
    /**
     * Always returns true, whichever branch runs.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        if (fragment.hazardTitle != null) {
            // With a title set and permission already granted, nothing is shown. The toast appears
            // only when hazardTitle is null.
            if (!fragment.prefHelper.isPermissionGranted()) {
                fragment.vehicleTrackingFragment?.showPermissionBanner(
                    fragment.hazardTitle,
                    fragment.hazardMessage,
                    true
                )
            }
        } else {
            fragment.vehicleTrackingFragment?.showToastMessage(fragment.hazardMessage)
        }
        return true
    }
}
