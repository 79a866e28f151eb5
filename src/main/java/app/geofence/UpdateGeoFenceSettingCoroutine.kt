/*
 * Sends a GeoFenceUpdateSettingRequest through the detail view model's navigator and reports back
 * through the callback. updateGeofenceSetting launches the suspending worker in viewModelScope.
 * The worker calls onLoadingShown first, then onLoadingHidden in each branch when a callback is
 * set. Success is passed to onCreateSuccess with a CreateGeofenceResponse, and failures are passed
 * to onDeleteError. Because these callbacks are shared with the create and delete flows, a
 * callback changed for one of those flows also changes how this flow is reported.
 */
package app.geofence

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.geofence.creategeofence.response.CreateGeofenceResponse
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.request.GeoFenceUpdateSettingRequest
import com.jalnefen.suzukiconnect.global.jp.viewmodels.geofence.viewgeofence.GeoFenceDetailViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun GeoFenceDetailViewModel.updateGeoFenceSettingCoroutine(
   geoFenceUpdateSettingRequest: GeoFenceUpdateSettingRequest
) {
    if (callback != null) {
        callback?.onLoadingShown()
    }

    // If navigator is null, the null result ends up in the else branch, where only loading is
    // hidden.
    when (val result = navigator?.updateGeoFenceSetting(geoFenceUpdateSettingRequest)) {
        is CreateGeofenceResponse -> {
            if (callback != null) {
                callback?.onLoadingHidden()
                // The setting update reuses onCreateSuccess, so the callback cannot tell this
                // success apart from the one it gets for a create.
                callback?.onCreateSuccess(result)
            }
        }
        is ErrorResponse -> {
            if (callback != null) {
                callback?.onLoadingHidden()
                // 111035 suppresses onDeleteError. Reading error[0] throws when the
                // list is empty.
                if (result.error[0].responseCode == 111035) {
                    // todo nothing
                } else {
                    callback?.onDeleteError(result)
                }
            }
        }
        else -> {
            if (callback != null) {
                callback?.onLoadingHidden()
                // Any non-null result that is not a CreateGeofenceResponse is cast to
                // ErrorResponse before its first error code is checked.
                if (result != null) {
                    val response = result as ErrorResponse
                    if (response.error[0].responseCode == 111035) {
                        // todo nothing
                    } else {
                        callback?.onDeleteError(response)
                    }
                }
            }
        }
    }
}

/** Starts the notify-setting request in the view model's scope; the result reaches the callback. */
fun GeoFenceDetailViewModel.updateGeofenceSetting(geoFenceUpdateSettingRequest: GeoFenceUpdateSettingRequest) {
    // The launch returns at once, so the caller hears about the result only through the callback
    // methods.
    viewModelScope.launch { updateGeoFenceSettingCoroutine(geoFenceUpdateSettingRequest) }
}
