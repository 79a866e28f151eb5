/*
 * Declares hooks for an alert history request's start and finish, plus delivery of either its
 * response or an ErrorResponse.
 */
package app.alerts

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.alertnotification.AlertHistoryResponse

/**
 * Callback for alert history requests.
 * */
interface AlertHistoryCallback {
    fun onRequestStarted()
    fun onRequestFinished()
    fun onAlertHistoryLoaded(response: AlertHistoryResponse)
    fun onError(error: ErrorResponse)
}
