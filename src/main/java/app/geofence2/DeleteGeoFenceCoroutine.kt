/*
 * Sends a delete request through the view model's repository and reports the reply to the view
 * model's target, following the same branching as the create flow but with the create-success and
 * save-error callbacks.
 */
package app.geofence2

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.geofence.creategeofence.response.CreateGeofenceResponse
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.request.GeoFenceDeleteRequest
import com.jalnefen.suzukiconnect.global.jp.viewmodels.geofence.creategeofence.CreateGeoFenceViewModel

/**
 * Reports to the target in order: onRequestStarted, then onFinish, then onCreateSuccess or onSaveError.
 * With no target attached, the result is dropped.
 */
suspend fun deleteGeoFenceCoroutine(viewModel: CreateGeoFenceViewModel,
                                    request: GeoFenceDeleteRequest) {
    viewModel.target?.onRequestStarted()
    when (val resp = viewModel.geoFenceRepository.deleteGeoFence(request)) {
        is CreateGeofenceResponse -> {
            // A successful delete is recognised by a CreateGeofenceResponse reply and is reported
            // through onCreateSuccess.
            if (viewModel.target != null) {
                viewModel.target?.onFinish()
                viewModel.target?.onCreateSuccess(resp)
            }
        }
        is ErrorResponse -> {
            if (viewModel.target != null) {
                viewModel.target?.onFinish()
                // errors with code 111035 are not reported to the target
                if (resp.error[0].responseCode != 111035) viewModel.target?.onSaveError(resp)
            }
        }
        else -> {
            if (viewModel.target != null) {
                viewModel.target?.onFinish()
                // A null reply ends with onFinish alone; onSaveError is not called for it.
                if (resp != null) {
                    val error = resp as ErrorResponse
                    if (error.error[0].responseCode != 111035) viewModel.target?.onSaveError(error)
                }
            }
        }
    }
}
