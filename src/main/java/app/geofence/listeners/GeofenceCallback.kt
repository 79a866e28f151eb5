package app.geofence.listeners

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.geofence.creategeofence.response.CreateGeofenceResponse

/**
 * onStart and onFinish bracket a request; create and update success, and fetch and save errors,
 * arrive through separate methods.
 */
interface GeofenceCallback {
    fun onStart()
    fun onFinish()
    fun onCreateSuccess(result: CreateGeofenceResponse)
    fun onUpdateSuccess(result: CreateGeofenceResponse)
    fun onFetchError(error: ErrorResponse)
    fun onSaveError(error: ErrorResponse)
}
