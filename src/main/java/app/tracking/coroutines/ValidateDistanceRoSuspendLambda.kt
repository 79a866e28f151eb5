/*
 * Sends one distance validation request through the view model's repository and forwards the
 * outcome to the target. A ListHolder result triggers onRefresh and then onStatusUpdate, and an
 * error triggers onRemoteError. Nothing is called when the target is null.
 */
package app.tracking.coroutines

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.ValidateDistanceRORequest
import com.jalnefen.suzukiconnect.global.jp.viewmodels.vehicleTracking.LocationSharingViewModel

import app.base.ListHolder

class ValidateDistanceRoSuspendLambda(
    private val vm: LocationSharingViewModel,
    private val request: ValidateDistanceRORequest?
) {

    /**
     * The request may be null and is passed to the repository as it is.
     */
    suspend fun execute() {
        val result: Any? = vm.remoteRepository.validateDistanceRo(request)

        if (result is ListHolder) {
            if (vm.target != null) {
                vm.target?.onRefresh()
                vm.target?.onStatusUpdate(result)
            }
        } else {
            if (result is ErrorResponse) {
                if (vm.target != null) {
                    val responseCode = result.error[0].responseCode
                    // Code 111035 is suppressed, while a null or other code is reported; unlike
                    // the details fetch, no onRefresh precedes the error callback.
                    if (responseCode == null || responseCode != 111035) {
                        vm.target?.onRemoteError(result)
                    }
                }
            } else if (vm.target != null) {
                if (result != null) {
                    val errorResponse: ErrorResponse = result as ErrorResponse
                    val responseCode = result.error[0].responseCode
                    if (responseCode == null || responseCode != 111035) {
                        vm.target?.onRemoteError(errorResponse)
                    }
                }
            }
        }
    }
}
