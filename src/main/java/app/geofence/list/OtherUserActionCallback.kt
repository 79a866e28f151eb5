/*
 * Defines the callback contract for the other-user rows and related geofence operations. The
 * toggle method carries a notify value and a row position. The other methods report loading
 * visibility, create and update success responses, and delete, update or detail errors.
 */
package app.geofence.list

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.geofence.creategeofence.response.CreateGeofenceResponse
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.response.GeoFenceDetailSettingResponse

interface OtherUserActionCallback {
    fun onOtherUserToggled(notifyValue: Int, position: Int)
    fun onLoadingShown()
    fun onLoadingHidden()
    fun onCreateSuccess(response: CreateGeofenceResponse)
    fun onUpdateSuccess(response: CreateGeofenceResponse)
    fun onDeleteError(error: ErrorResponse)
    fun onUpdateError(error: ErrorResponse)
    fun onGeoFenceDetailLoaded(response: GeoFenceDetailSettingResponse)
    fun onDetailError(error: ErrorResponse)
}
