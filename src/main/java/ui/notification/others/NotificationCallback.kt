package ui.notification.others

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.alertnotification.AlertHistoryResponse

/** The other-notifications screen as its view model reports to it. */
interface NotificationCallback {
    fun showLoading()
    fun hideLoading()
    fun onAlertHistoryLoaded(result: AlertHistoryResponse)
    fun onError(result: ErrorResponse)
    fun clearEntries()
}
