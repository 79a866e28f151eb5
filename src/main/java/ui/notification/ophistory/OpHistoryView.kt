package ui.notification.ophistory

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.alertnotification.AlertHistoryResponse

/** The operation-history screen as its view model reports to it. */
interface OpHistoryView {
    fun showLoading()
    fun hideLoading()
    fun onAlertHistoryLoaded(result: AlertHistoryResponse)
    fun onAlertHistoryError(result: ErrorResponse)
}
