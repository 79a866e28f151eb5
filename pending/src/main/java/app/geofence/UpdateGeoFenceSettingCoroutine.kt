package app.geofence

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.geofence.creategeofence.response.CreateGeofenceResponse
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.request.GeoFenceUpdateSettingRequest
import com.jalnefen.suzukiconnect.global.jp.viewmodels.geofence.viewgeofence.GeoFenceDetailViewModel

/**
 * Success arrives as CreateGeofenceResponse, the same type the update call returns.
 */
suspend fun GeoFenceDetailViewModel.updateGeoFenceSettingCoroutine(
   geoFenceUpdateSettingRequest: GeoFenceUpdateSettingRequest
) {
    if (callback != null) {
        callback?.showProgress()
    }

    // Progress is hidden before any success or error callback, so handlers see the spinner gone.
    when (val result = navigator.updateGeoFenceSetting(geoFenceUpdateSettingRequest)) {
        is CreateGeofenceResponse -> {
            if (callback != null) {
                callback?.hideProgress()
                callback?.onUpdateGeoFenceSettingSuccess(result)
            }
        }
        is ErrorResponse -> {
            if (callback != null) {
                callback?.hideProgress()
                // 111035 suppresses onUpdateGeoFenceSettingError. Reading error[0] throws when the
                // list is empty.
                if (result.error[0].responseCode == 111035) {
                    // todo nothing
                } else {
                    callback?.onUpdateGeoFenceSettingError(result)
                }
            }
        }
        else -> {
            if (callback != null) {
                callback?.hideProgress()
                if (result != null) {
                    // Null results only hide progress. Other types fail this cast with
                    // ClassCastException.
                    val response = result as ErrorResponse
                    if (response.error[0].responseCode == 111035) {
                        // todo nothing
                    } else {
                        callback?.onUpdateGeoFenceSettingError(response)
                    }
                }
            }
        }
    }
}
