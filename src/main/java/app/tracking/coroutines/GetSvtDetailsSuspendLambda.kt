/*
 * Fetches vehicle details once and passes the outcome to the view model's target. A details
 * response sets the trip status, and when roEStatus is 1 it also sets the current vehicle
 * coordinates, before onDetailsLoaded is called. An error response goes to onError2 unless its
 * first response code is 111035. The target is null-checked on every use, so with no target the
 * callbacks are skipped but the view model fields are still updated.
 */
package app.tracking.coroutines

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.vehicleTracking.SVTDetailsResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.vehicleTracking.LocationSharingViewModel
import com.bratetor.android.zms.maps.model.LatLng

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class GetSvtDetailsSuspendLambda(
    private val viewModel: LocationSharingViewModel
) {

    suspend fun execute(scope: CoroutineScope) {
        // Returns before any callback or network call if the scope is already cancelled.
        if (!scope.isActive) return

        viewModel.target?.onRefresh()
        viewModel.target?.setLoading(true)

        // The result is untyped, and the type checks below choose the branch.
        val result: Any? = viewModel.remoteRepository.getSvtDetails()

        if (result is SVTDetailsResponse) {

            viewModel.target?.onRefresh()

            val svtData = result
            svtData.result?.data?.userData?.lcsBlur
            // Assign tripStatus to getUserData().getViewFlag()
            viewModel.tripStatus=svtData.result?.data?.userData?.viewFlag

            // Get latLong only if roeStatus == 1
            val liveResponse = svtData.result?.data?.userData?.gpsCoordinates
            val roeStatus = svtData.result?.data?.roeNewModel?.roEStatus
            val latestGpsCoordinates = svtData.result?.data?.userData?.latestGpsCoordinates

            // Live gpsCoordinates take priority, and only the first entry of either list is used.
            // Example: with roEStatus 1, an empty live list and a non-empty latest list, the first
            // latest point is used; with roEStatus 0 neither list is used and the previous
            // location stays.
            if (!liveResponse.isNullOrEmpty() && roeStatus == 1) {
                val latLang = liveResponse[0]
                val lat = latLang.latitude
                val lng = latLang.longitude
                // If either coordinate is null, all three location fields keep their previous
                // values.
                if (lat != null && lng != null) {
                    viewModel.currentVehicleLocation = LatLng(lat.toDouble(), lng.toDouble())
                    viewModel.currentLatitude = lat.toDouble()
                    viewModel.currentLongitude = lng.toDouble()
                }
            } else if (!latestGpsCoordinates.isNullOrEmpty() && roeStatus == 1) {
                val latestGpsCoordinates = latestGpsCoordinates[0]
                val lat = latestGpsCoordinates.latitude
                val lng = latestGpsCoordinates.longitude
                if (lat != null && lng != null) {
                    viewModel.currentVehicleLocation = LatLng(lat.toDouble(), lng.toDouble())
                    viewModel.currentLatitude = lat.toDouble()
                    viewModel.currentLongitude = lng.toDouble()
                }
            }

            // Called even when no coordinates changed, so the target always receives the full
            // response.
            viewModel.target?.onDetailsLoaded(svtData)

        }  else if (result is ErrorResponse) {
            val errorResponse: ErrorResponse = result as ErrorResponse

            if (viewModel.target != null) {
                viewModel.target?.onRefresh()
                val errorCode = errorResponse.error[0].responseCode
                // Response code 111035 is dropped without a callback, while a null or any other
                // code reaches onError2; only the first error entry is checked.
                if (errorCode == null || errorCode != 111035) {
                    viewModel.target?.onError2(errorResponse)
                }
            }
        } else {
            if (viewModel.target != null) {
                viewModel.target?.onRefresh()
                if (result != null) {
                    val errorResponse: ErrorResponse = result as ErrorResponse
                    val errorCode = errorResponse.error[0].responseCode
                    if (errorCode == null || errorCode != 111035) {
                        viewModel.target?.onError2(errorResponse)
                    }
                }
            }
        }
    }
}
