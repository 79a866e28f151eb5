package app.geofence.listeners

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.geofence.creategeofence.response.CreateGeofenceResponse

/**
 * onRequestStarted and onFinish bracket a request; create and update success, and fetch and save errors,
 * arrive through separate methods.
 */
interface GeofenceCallback {
    fun onRequestStarted()
    fun onFinish()
    fun onCreateSuccess(result: CreateGeofenceResponse)
    fun onUpdateSuccess(result: CreateGeofenceResponse)
    fun onFetchError(error: ErrorResponse)
    fun onSaveError(error: ErrorResponse)
}
