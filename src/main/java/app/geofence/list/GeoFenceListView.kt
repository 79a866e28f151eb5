/*
 * Declares the callbacks a geofence list screen implements, so that list data, loading state,
 * errors, marker selection and the results of creating or removing a geofence can be pushed to it.
 */
package app.geofence.list

import app.geofence.listeners.GeofenceItem
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.geofence.creategeofence.response.CreateGeofenceResponse
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.response.GeoFenceResponse

interface GeoFenceListView {
    fun showGeofences(geoFenceResponse: GeoFenceResponse)
    /**
     * position is the row index whose entry is replaced with item.
     */
    fun updateItem(
        item: GeoFenceResponse.Result.GeoFenceResponseData.GeofenceDetails.CreatedByCombined,
        position: Int
    )
    fun showError(errorResponse: ErrorResponse)
    fun showLoading()
    fun hideLoading()
    fun setMarkers(markers: Pair<Int, GeofenceItem?>)
    fun showDeleteError(errorResponse: ErrorResponse)
    fun onGeofenceCreated(response: CreateGeofenceResponse)
    fun removeItem(position: Int)
}
