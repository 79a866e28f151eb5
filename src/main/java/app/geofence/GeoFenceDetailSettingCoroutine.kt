/*
 * Loads the settings for one geofence through the detail view model's navigator and reports back
 * through its callback. getGeofenceDetailsSetting launches the suspending worker, which calls
 * onLoadingShown first and then onLoadingHidden in each branch. A GeoFenceDetailSettingResponse
 * goes to onGeoFenceDetailLoaded, and an ErrorResponse goes to onDetailError unless its first code
 * is 111035.
 */
package app.geofence

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.response.GeoFenceDetailSettingResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.geofence.viewgeofence.GeoFenceDetailViewModel
import java.math.BigInteger
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun GeoFenceDetailViewModel.geoFenceDetailSettingCoroutine(
    geoFenceId: BigInteger
) {
    if (callback != null) {
        callback?.onLoadingShown()
    }

    // A null navigator gives a null result, so the else branch hides loading and reports nothing
    // else.
    when (val result = navigator?.getGeoFenceDetailSetting(geoFenceId)) {
        is GeoFenceDetailSettingResponse -> {
            if (callback != null) {
                callback?.onLoadingHidden()
                callback?.onGeoFenceDetailLoaded(result)
            }
        }
        is ErrorResponse -> {
            if (callback != null) {
                callback?.onLoadingHidden()
                // Only the first entry of error is checked, so an empty list throws here, after
                // loading has already been hidden.
                if (result.error[0].responseCode == 111035) {
                    // todo nothing
                } else {
                    callback?.onDetailError(result)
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
                        callback?.onDetailError(response)
                    }
                }
            }
        }
    }
}

/** Starts the detail request in the view model's scope; the result reaches the callback. */
fun GeoFenceDetailViewModel.getGeofenceDetailsSetting(geoFenceId: BigInteger) {
    // The request runs in viewModelScope, so clearing the view model cancels it, and the caller
    // gets no return value.
    viewModelScope.launch { geoFenceDetailSettingCoroutine(geoFenceId) }
}
