/*
 * Sends a create request through the view model's repository and routes the reply to the view
 * model's target by the reply's runtime type.
 */
package app.geofence2

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.geofence.creategeofence.request.GeoFenceCreateRequest
import com.jalnefen.suzukiconnect.global.jp.data.geofence.creategeofence.response.CreateGeofenceResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.geofence.creategeofence.CreateGeoFenceViewModel

/**
 * Reports to the target in order: onRequestStarted, then onFinish, then onUpdateSuccess or onFetchError.
 * With no target attached, the result is dropped.
 */
suspend fun createGeoFenceCoroutine(viewModel: CreateGeoFenceViewModel,
                                    requestParams: GeoFenceCreateRequest) {

    viewModel.target?.onRequestStarted()
    // The reply is matched on its runtime class; only a CreateGeofenceResponse counts as success,
    // and only success reaches onUpdateSuccess.
    when (val resp = viewModel.geoFenceRepository.createGeoFence(requestParams)) {
        is CreateGeofenceResponse -> {
            // target is read again at each ?. call, so if it becomes null between calls, the later
            // callbacks are skipped without error.
            if (viewModel.target != null) {
                viewModel.target?.onFinish()
                viewModel.target?.onUpdateSuccess(resp)
            }
        }
        is ErrorResponse -> {
            if (viewModel.target != null) {
                viewModel.target?.onFinish()
                // errors with code 111035 are not reported to the target
                if (resp.error[0].responseCode != 111035) viewModel.target?.onFetchError(resp)
            }
        }
        else -> {
            if (viewModel.target != null) {
                viewModel.target?.onFinish()
                // A null reply ends with onFinish alone; no error callback is made for it.
                if (resp != null) {
                    val error = resp as ErrorResponse
                    if (error.error[0].responseCode != 111035) viewModel.target?.onFetchError(error)
                }
            }
        }
    }
}
