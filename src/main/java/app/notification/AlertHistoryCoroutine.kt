/*
 * Runs one alert-history request for a view model. It signals the start to the view model's
 * callback, awaits the repository, then branches on the result's type. A loaded
 * AlertHistoryResponse goes to onAlertHistoryLoaded. An ErrorResponse ends the request and is
 * reported unless its first error has code 111035. Each callback call is skipped while callback is
 * null.
 */
package app.notification

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.alertnotification.AlertHistoryRequest
import com.jalnefen.suzukiconnect.global.jp.data.alertnotification.AlertHistoryResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.notification.NotificationSecurityViewModel

suspend fun alertHistoryCoroutine(
    viewModel: NotificationSecurityViewModel,
    requestBody: AlertHistoryRequest
) {
    viewModel.callback?.onRequestStarted()
    val result = viewModel.repository.alertHistory(requestBody)
    when (result) {
        is AlertHistoryResponse -> {
            viewModel.callback?.onAlertHistoryLoaded(result)
        }
        is ErrorResponse -> {
            viewModel.callback?.onRequestFinished()
            // No error is reported for response code 111035
            if (result.error[0].responseCode != 111035) {
                viewModel.callback?.onError(result)
            }
        }
        else -> {
            // Any other result also ends the request; a null result stops here without an error
            // call.
            viewModel.callback?.onRequestFinished()
            (result as ErrorResponse?)?.let { response ->
                if (response.error[0].responseCode != 111035 && viewModel.callback != null) {
                    viewModel.callback?.onError(response)
                }
            }
        }
    }
}
