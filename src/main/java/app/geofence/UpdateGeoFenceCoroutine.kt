/*
 * Sends an edited geofence, as a GeoFenceCreateRequest, through the detail view model's navigator
 * and reports back through its callback. updateGeofence launches the suspending worker in
 * viewModelScope. The callback gets onLoadingShown first, then onLoadingHidden in every branch,
 * followed by onUpdateSuccess with a CreateGeofenceResponse or onUpdateError with an
 * ErrorResponse. Error code 111035 only hides loading.
 */
package app.geofence

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.geofence.creategeofence.request.GeoFenceCreateRequest
import com.jalnefen.suzukiconnect.global.jp.data.geofence.creategeofence.response.CreateGeofenceResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.geofence.viewgeofence.GeoFenceDetailViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun GeoFenceDetailViewModel.updateGeoFenceCoroutine(
    geoFenceCreateRequest: GeoFenceCreateRequest
) {
    if (callback != null) {
        callback?.onLoadingShown()
    }

    // If navigator is null the call is skipped, and the null result reaches the else branch, which
    // just hides loading.
    when (val result = navigator?.updateGeoFence(geoFenceCreateRequest)) {
        is CreateGeofenceResponse -> {
            if (callback != null) {
                callback?.onLoadingHidden()
                callback?.onUpdateSuccess(result)
            }
        }
        is ErrorResponse -> {
            if (callback != null) {
                callback?.onLoadingHidden()
                // error[0] has to exist; an empty error list throws after onLoadingHidden has
                // already run.
                if (result.error[0].responseCode == 111035) {
                    // todo nothing
                } else {
                    callback?.onUpdateError(result)
                }
            }
        }
        else -> {
            if (callback != null) {
                callback?.onLoadingHidden()
                if (result != null) {
                    val response = result as ErrorResponse
                    if (response.error[0].responseCode == 111035) {
                        // todo nothing
                    } else {
                        callback?.onUpdateError(response)
                    }
                }
            }
        }
    }
}

/** Starts the update request in the view model's scope; the result reaches the callback. */
fun GeoFenceDetailViewModel.updateGeofence(geoFenceCreateRequest: GeoFenceCreateRequest) {
    // Nothing is returned here, so the callback is the only way the outcome reaches the screen.
    viewModelScope.launch { updateGeoFenceCoroutine(geoFenceCreateRequest) }
}
