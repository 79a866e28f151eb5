/*
 * Holds the state of a vehicle-location screen and turns it into results for a
 * VehicleTrackingListener target. It produces a distance label between the user and the vehicle, a
 * hazard-light state number, and the outcome of remote operations. calculateDistanceText reads
 * currentLocation, currentVehicleLocation and tripStatus, so callers set those first.
 * performRemoteOperation runs the repository call in viewModelScope and reports back through
 * target. refreshHazardState chooses a state from tripStatus and vehicleDetails and hands it to
 * setDemoState.
 */
package com.jalnefen.suzukiconnect.global.jp.viewmodels.vehicleTracking

import android.location.Location
import androidx.lifecycle.viewModelScope
import app.base.WeakRefViewModel
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.RemoteOperationResponse
import com.jalnefen.suzukiconnect.global.jp.data.vehicleTracking.SVTDetailsResponse.Result.SVTDetailsData
import com.bratetor.android.zms.maps.model.LatLng
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.dashboard.repo.LocationSharingRepository
import app.session.DemoModePrefs
import app.session.PrefsStore
import app.tracking.VehicleTrackingListener

class LocationSharingViewModel(
    val remoteRepository: LocationSharingRepository,
    preferenceManager: PrefsStore,
    val prefHelper: DemoModePrefs
) : WeakRefViewModel<VehicleTrackingListener>() {

    var statusCode: Int? = null

    var vin: String? = null
    var currentLatitude: Double? = null
    var currentLongitude: Double? = null
    var vehicleLatitude: Double? = null
    var vehicleLongitude: Double? =null


    var isHazardActive: Boolean = false
    var isRefreshing: Boolean = false
    val tag: String = LocationSharingViewModel::class.java.canonicalName
    val coroutineScope = viewModelScope
    /**
     * Read by refreshHazardState; in demo mode init seeds it with hzrdSt "0", which yields state 2
     * when tripStatus is null.
     */
    var vehicleDetails: SVTDetailsData? = null


    var currentLocation: LatLng? = null
    var isLocationReady: Boolean = false
    var gpsFlag: Boolean = false

    var distanceUnit: String = "meter"
    var distanceThreshold: BigInteger = BigInteger.valueOf(300)

    var currentVehicleLocation: LatLng? = null
    var tripStatus: String? = null
    var job: Job? = null
    var lastJob: Job? = null
    var isTripActive: Boolean = false
    var isCalculating: Boolean = false
    var isMapReady: Boolean = false
    var isRecenterEnabled: Boolean = false
    var locationResult: app.location.LocationModel? = null
    /** The status ("hazard_on", "hazard_off") of the last remote operation asked for; a retry reuses it. */
    var pendingOperation: String? = null

    init {
        // Demo mode starts with the hazard lights reported as off
        if (prefHelper.isDemoMode()){
            vehicleDetails = SVTDetailsData()
            vehicleDetails?.userData =  SVTDetailsData.UserData()
            vehicleDetails?.userData?.hzrdSt = "0"
        }
    }

    /**
     * Returns an empty string while a trip is ON or SUSP, or when either location is null. For
     * example, 1230 m gives kmDistance 1.23, which rounds HALF_UP to one decimal and shows as
     * "1.2Km".
     */
    fun calculateDistanceText(): String {
        if (tripStatus != null && isTripOnOrSusp()) return ""
        var out = ""
        if (currentLocation != null && currentVehicleLocation != null) {
            val loc1 = Location("gps")
            val loc2 = Location("gps")
            loc1.latitude = this.currentLocation!!.latitude
            loc1.longitude = this.currentLocation!!.longitude
            loc2.latitude = this.currentVehicleLocation!!.latitude
            loc2.longitude = this.currentVehicleLocation!!.longitude
            val distance = loc2.distanceTo(loc1)
            val kmDistance = distance / 1000
            // Anything under 50 m shows as "50" with no unit suffix.
            if (distance < 50) {
                out = "50"
            } else if (distance > 49.9 && distance < 975) {
                // Round to the nearest multiple of 50 metres
                val roundTo50 = 50
                val remainder = distance % roundTo50

                // Rounds half-down at the midpoint. For 437 m the remainder is 37, which is over
                // 25, so the result is 450. For 412 m the remainder is 12, so the result is 400.
                val roundedDistance = if (remainder <= roundTo50 / 2) {
                    distance - remainder
                } else {
                    distance + (roundTo50 - remainder)
                }
                // Float subtraction can leave a small fraction, so the value is rounded to scale 0
                // before the Int conversion.
                val roundedValue = BigDecimal(roundedDistance.toDouble())
                    .setScale(0, RoundingMode.HALF_UP)
                    .toDouble()
                    .toInt().toString()


                out = "${roundedValue}m"

            } else if (distance > 975 && kmDistance < 101) {
                val kmRounded = BigDecimal(kmDistance.toDouble())
                    .setScale(1, RoundingMode.HALF_UP)
                out  = "${kmRounded.toDouble()}Km"
            } else if (kmDistance > 100) {
                // Beyond 100 km the value is rounded to whole kilometres, so 123.6 km gives
                // "124Km".
                val kmRounded = BigDecimal(kmDistance.toDouble())
                    .setScale(0, RoundingMode.HALF_UP)
                    .toDouble()
                    .toInt()
                out = "${kmRounded}Km"
            }
        }
        return out
    }

    /**
     * Acts only while job is set. It tells the target to refresh, cancels both lastJob and job,
     * then clears job so a repeated call does nothing.
     */
    fun cancelJob(){
        if (job != null) {
            if (target != null) target?.onRefresh()
            lastJob?.cancel()
            job?.cancel()
            job = null
        }
    }

    fun isTripOnOrSusp(): Boolean {
        // equals on a nullable String is false for null, so a null tripStatus counts as neither ON
        // nor SUSP.
        return tripStatus.equals("ON") || tripStatus.equals("SUSP")
    }


    /**
     * Launched in viewModelScope, so the work is cancelled when the view model is cleared.
     * finderAction and hazardAction go to the repository unchanged.
     */
    fun performRemoteOperation(finderAction: String, hazardAction: String) {

        coroutineScope.launch {


            if (target != null) {
                target?.onClearMap()
                target?.setLoading(false)
            }


            val response = remoteRepository.remoteOperation(finderAction, hazardAction)
            if (response is RemoteOperationResponse) {

                // Checked again after the suspending call returns; without a target the result is
                // dropped.
                if (target == null) return@launch

                target?.onRefresh()
                target?.onRemoteOperationResult(response = response)
            } else if (response is ErrorResponse) {

                if (target == null) return@launch

                target?.onRefresh()

                // Only the first error's responseCode is read. Code 111035 is not reported, while
                // any other code, including null, goes to onApiError.
                val code = response.error[0].responseCode
                if (code == null || code != 111035) {
                    target?.onApiError(response)
                }
            }
        }
    }

    /**
     * The order of checks decides the result. A trip that is ON, SUSP or UNKNOWN gives 0, then a
     * stopped G2.2 connection gives 0, then a pending hazard-off or finder-on request gives 4.
     * After those, hzrdSt "1" gives 1 when hazardOnTimer is 0 and 3 otherwise, hzrdSt "0" gives 2,
     * and anything else gives 0.
     */
    fun refreshHazardState(){
       if (tripStatus != null && (isTripOnOrSusp() || tripStatus.equals("UNKNOWN"))){
           showState(0)
       }else{
           if (vehicleDetails?.userData?.isSconnectStopped == 1 && vehicleDetails?.vinGen.equals("G2.2")) {
               showState(0)
           } else if (vehicleDetails?.userData?.hazardOffPending.equals("Y") ||
               vehicleDetails?.userData?.finderONPending.equals("Y")){
               showState(4)
           } else if (vehicleDetails?.userData?.hzrdSt.equals("1")) {
               if (vehicleDetails?.userData?.hazardOnTimer != null && vehicleDetails?.userData?.hazardOnTimer == (0).toLong()) {
                   showState(1)
               } else {
                   showState(3)
               }
           }else if (vehicleDetails?.userData?.hzrdSt.equals("0")){
               showState(2)
           }else{
               showState(0)
           }
       }
    }

    /**
     * Forwards the number to setDemoState; nothing happens when target is null.
     */
    fun showState(i: Int) {
        target?.setDemoState( i)
    }
}
