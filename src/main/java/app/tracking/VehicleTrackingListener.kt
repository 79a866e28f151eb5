/*
 * Declares sixteen callbacks through which the vehicle tracking screen receives demo mode changes,
 * map moves, loaded details, remote operation results, status text, loading state and errors.
 */
package app.tracking

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.RemoteOperationResponse
import com.jalnefen.suzukiconnect.global.jp.data.vehicleTracking.SVTDetailsResponse
import com.bratetor.android.zms.maps.model.LatLng
import app.base.ListHolder

interface VehicleTrackingListener {

    fun setDemoMode(show: Int)
    fun setDemoState(state: Int)
    fun moveToLocation(location: LatLng)
    fun onRefresh()
    /**
     * onError2, onRemoteError and onApiError all take an ErrorResponse, and the caller decides
     * which one an error reaches. showStatus and showNotice take plain text even though their
     * parameter is named error.
     */
    fun onError2(error: ErrorResponse)
    fun onDemoStart()
    fun onStatusUpdate(holder: ListHolder)
    fun showStatus(error: String)
    fun showNotice(error: String)
    fun onClearMap()
    fun onDetailsLoaded(response: SVTDetailsResponse)
    fun onRemoteError(error: ErrorResponse)
    fun onApiError(error: ErrorResponse)
    fun setLoading(loading: Boolean)
    fun onRemoteOperationResult(response: RemoteOperationResponse)
    fun showMessage(message: String)
}
