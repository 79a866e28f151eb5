/*
 * Loads alert history for a NotificationOpHistoryViewModel, showing loading on its view before the
 * repository call and then passing the result to that view. An AlertHistoryResponse goes to
 * onAlertHistoryLoaded, errors go to onAlertHistoryError unless the first error's response code is
 * 111035, and a null result causes no view call.
 */
package app.notification

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.alertnotification.AlertHistoryRequest
import com.jalnefen.suzukiconnect.global.jp.data.alertnotification.AlertHistoryResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.notification.NotificationOpHistoryViewModel

@Suppress("UNCHECKED_CAST")
suspend fun opHistoryCoroutine(viewModel: NotificationOpHistoryViewModel, request: AlertHistoryRequest) {
    viewModel.view?.showLoading()
    val result: Any? = viewModel.repository.alertHistory(request)
    when (result) {
        is ErrorResponse -> {
            viewModel.view?.hideLoading()
            result as ErrorResponse
            if(result.error[0].responseCode != 111035) viewModel.view?.onAlertHistoryError(result)
        }
        is AlertHistoryResponse -> {
            // This branch does not call hideLoading.
            viewModel.view?.onAlertHistoryLoaded(result)
        }
        null -> {}
        else -> {
            result as ErrorResponse
            if(result.error[0].responseCode != 111035) {
                viewModel.view?.onAlertHistoryError(result)
                viewModel.view?.hideLoading()
            }
        }
    }
}
