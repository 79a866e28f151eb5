package app.tracking

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.context.ContextHolder
import app.location.LocationModel
import app.tracking.coroutines.ValidateDistanceRoSuspendLambda
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.ValidateDistanceRORequest
import com.jalnefen.suzukiconnect.global.jp.ui.vehicleTracking.LocationSharingFragment
import com.bratetor.android.zms.maps.ZDCMap
import com.bratetor.android.zms.maps.model.LatLng
import kotlinx.coroutines.launch
import suzuki.app.A017.SzkCnnctJp.R

/**
 * LiveData observer.
 *
 * modes:
 * 0 = location updates
 * 1 = hazard progress
 * otherwise = map ready
 */
class VehicleTrackingObserver(
    val fragment: LocationSharingFragment,
    val mode: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                // In this mode the value must be a non-null LocationModel; any other value makes
                // the cast throw.
                val locationModel = value as LocationModel
                val receivedLatLong = LatLng(locationModel.latitude, locationModel.longitude)
                LocationSharingFragment.logMe("startLocationUpdate : getLocationData receivedLatLong : " + receivedLatLong + " , locationSharingViewModel.currentLocation : " + fragment.sharingViewModel.currentLocation)

                // Only a position that differs from the stored currentLocation is processed, so
                // repeated identical emissions leave the UI and any hazard request untouched.
                if (receivedLatLong != fragment.sharingViewModel.currentLocation) {
                    fragment.sharingViewModel.currentLocation = receivedLatLong
                    fragment.sharingViewModel.vehicleLatitude = locationModel.latitude
                    fragment.sharingViewModel.vehicleLongitude = locationModel.longitude
                    fragment.mLocationSharingBinding.titleView.visibility = View.GONE
                    var distance: String? = null
                    // Without an attached activity the distance stays null, and that null is still
                    // passed to updateDistanceText.
                    if (fragment.activity != null) {
                        distance = fragment.sharingViewModel.calculateDistanceText()
                    }
                    fragment.updateDistanceText(distance)
                    // fitBoundsIfNear is called only while shouldFitBounds is false.
                    if (!fragment.shouldFitBounds) {
                        fragment.fitBoundsIfNear(distance)
                    }
                    // A hazard distance request is considered only while the shared status message
                    // equals hazard_on.
                    if (fragment.dashboardSharedViewModel.statusMessage.value != null &&
                        fragment.dashboardSharedViewModel.statusMessage.value == "hazard_on"
                    ) {
                        if (!fragment.remoteRequestPending) {
                            // The flag is set before the request is launched, so later location
                            // changes do not send duplicates; VehicleTrackingClickListener in mode
                            // 0 sets it back to false.
                            fragment.remoteRequestPending = true

                            if (fragment.activity != null) {
                                val contextInitialized = fragment.activity?.let {
                                    // Create the shared holder once, bound to this activity
                                    if (ContextHolder.instance == null && ContextHolder.instance == null) {
                                        // The second null check inside the lock stops a racing
                                        // thread from replacing an instance that was created
                                        // between the outer check and taking the lock.
                                        synchronized(ContextHolder.lock) {
                                            if (ContextHolder.instance == null) {
                                                ContextHolder.instance = ContextHolder(it)
                                            }
                                        }
                                    }
                                    ContextHolder.instance!!
                                    true
                                }
                                // contextInitialized is true whenever the activity was non-null
                                // inside the let above.
                                if (contextInitialized!!) {
                                    val gpsRequestData = ValidateDistanceRORequest()
                                    val gps = arrayListOf(
                                        ValidateDistanceRORequest.Gp(fragment.sharingViewModel.vehicleLatitude, fragment.sharingViewModel.vehicleLongitude)
                                    )
                                    gpsRequestData.gps = gps
                                    // The request carries a single GPS point, the vehicle
                                    // coordinates just stored, with the operation HAZARD.
                                    gpsRequestData.operation = "HAZARD"
                                    val locationSharingViewModel = fragment.sharingViewModel
                                    // Launching in viewModelScope ties the request to the view
                                    // model's lifetime rather than to this observer's.
                                    locationSharingViewModel.viewModelScope.launch {
                                        ValidateDistanceRoSuspendLambda(locationSharingViewModel, gpsRequestData).execute()
                                    }
                                }
                            }
                        }
                    }
                    // The marker update and the out-of-bounds check run for every changed
                    // position, whether or not a hazard request was sent.
                    fragment.updateGpsPositionMarker()
                    fragment.showOutOfBoundsDialog(receivedLatLong)
                }
            }
            1 -> {
                val hazardProgressActive = value as Boolean
                LocationSharingFragment.logMe("hazardProgressRunning==" + fragment.dashboardActivity.demoViewModel.hazardProgressRunning + "processflag=" + fragment.isFirstBack)

                // isFirstBack lets demo mode start only on the first emission; once it is true,
                // later hazard progress values do nothing here.
                if (!fragment.isFirstBack) {
                    // Copies the demo view model's running flag into the vehicle user data, and is
                    // skipped if vehicleDetails or userData is null.
                    fragment.sharingViewModel.vehicleDetails?.userData?.hzrdSt = fragment.dashboardActivity.demoViewModel.hazardProgressRunning

                    LocationSharingFragment.logMe("hazardProgressRunning22==" + fragment.dashboardActivity.demoViewModel.hazardProgressRunning + "processflag=" + fragment.isFirstBack)
                    LocationSharingFragment.logMe("hazardRepeat66" + fragment.dashboardActivity.demoViewModel.hazardProgressRunning)

                    fragment.startDemoMode()

                    fragment.isFirstBack = true
                }
            }
            else -> {
                // A null map is still stored in mapView, and the map calls below are then skipped
                // by the safe calls.
                val map = value as ZDCMap?

                fragment.mapView = map
                map?.setOnMapTouchListener(MapTouchListener(fragment))
                fragment.mLocationSharingBinding.appBar.recenterMainView.visibility = View.VISIBLE

                if (fragment.sharingViewModel.currentVehicleLocation != null) {
                    fragment.updateRecenterButtons(fragment.mLocationSharingBinding.appBar.recenterView)
                    fragment.updateVehicleMarker()
                }

                fragment.mapView?.setOnMarkerClickListener(VehicleMarkerClickListener(fragment))

                // Bottom offsets follow the bottom sheet's current height. With a height of 400
                // the zoom controls get 490 and the scale bar 520. If the sheet is not yet
                // measured its height is 0, which gives 90 and 120.
                fragment.mapView?.uiSettings?.setZoomControlsPosition(
                    80,
                    32,
                    0,
                    0,
                    fragment.mLocationSharingBinding.bottomSheet.rootLayout.height + 90
                )

                // Set scale bar and copyright text heights
                val zoomButtonsView: CardView? = fragment.vehicleTrackingFragment?.mVehicleTrackingBinding?.lastContainer?.findViewById<CardView>(R.id.zoomControlMain)

                if (zoomButtonsView != null) {
                    // The scale bar is placed 40 to the right of the zoom buttons' right edge, and
                    // only when that view and its bottom are found.
                    val centerpoint = zoomButtonsView.right + 40

                    val scaleBarBottom = fragment.vehicleTrackingFragment?.mVehicleTrackingBinding?.lastContainer?.findViewById<CardView>(R.id.zoomControlMain)?.bottom

                    if (scaleBarBottom != null) {
                        fragment.mapView?.uiSettings?.setScaleBarPosition(
                            80,
                            centerpoint,
                            0,
                            0,
                            fragment.mLocationSharingBinding.bottomSheet.rootLayout.height + 120
                        )
                    }
                }

                val copyRight = fragment.vehicleTrackingFragment?.mVehicleTrackingBinding?.lastContainer?.findViewById<TextView>(R.id.copyright)
                val layoutParams = copyRight?.layoutParams as ConstraintLayout.LayoutParams?
                layoutParams?.topMargin = 10
                layoutParams?.leftMargin = 32
                layoutParams?.rightMargin = 0
                layoutParams?.bottomMargin = fragment.mLocationSharingBinding.bottomSheet.rootLayout.height
                val copyRight2 = fragment.vehicleTrackingFragment?.mVehicleTrackingBinding?.lastContainer?.findViewById<TextView>(R.id.copyright)
                // The edited params are assigned back to the view so the change applies on the
                // next layout.
                layoutParams?.let { copyRight2?.layoutParams = it }

                // Requests a new layout and a redraw so the updated positions take effect.
                fragment.mLocationSharingBinding.bottomSheet.rootLayout.requestLayout()
                fragment.mLocationSharingBinding.bottomSheet.rootLayout.invalidate()

                // Set last, after the listeners and controls have been configured.
                fragment.sharingViewModel.isMapReady = true
            }
        }
    }
}
