/*
 * Callback contract for the demo dashboard, covering status display, load and refresh results, AC,
 * hazard and door-lock command sends, a failure handler per operation, location-consent steps and
 * remote-operation outcomes.
 */
package app.dashboard3

import app.base.ListHolder
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.DashBoardResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.LocationConsentResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.RemoteOperationResponse

interface DemoDashboardCallbacks {
    fun showStatus(drawableResId: Int, text: String, description: String)
    fun onStatusCode(statusCode: Int)
    fun onSessionExpired()
    fun showMessage(duration: Int, message: String)
    fun showAlert(statusCode: Int, message: String)
    fun onDashboardLoaded(response: DashBoardResponse)
    fun onAcStateChanged(value: String)
    fun onLocationConsentLoaded(response: LocationConsentResponse)
    fun onRefresh()
    fun onDemoStarted()
    /**
     * Command values are plain strings, and the hazard and door-lock commands also carry detail
     * and extra strings.
     */
    fun sendAcCommand(value: String)
    fun sendHazardCommand(value: String, detail: String, extra: String)
    fun sendDoorLockCommand(value: String, detail: String, extra: String)
    /**
     * Each failure handler gets the ErrorResponse of its own operation, so a caller must pick the
     * handler that matches what failed.
     */
    fun onLoadFailed(error: ErrorResponse)
    fun onRefreshFailed(error: ErrorResponse)
    fun onAcFailed(error: ErrorResponse)
    fun onSaveFailed(error: ErrorResponse)
    fun onUpdateFailed(error: ErrorResponse)
    fun onDeleteFailed(error: ErrorResponse)
    /**
     * Consent handlers receive the ListHolder model rather than a response object.
     */
    fun onConsentRequired(model: ListHolder)
    fun onConsentGranted(model: ListHolder)
    fun onRemoteOperationAccepted(response: RemoteOperationResponse)
    fun onRemoteOperationFailed(response: RemoteOperationResponse)

    fun scheduleStatusUpdate(delayMs: Long, status: String)
}
