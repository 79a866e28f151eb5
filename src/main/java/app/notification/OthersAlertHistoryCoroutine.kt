/*
 * Loads alert history for a NotificationOthersViewModel and reports it through the view model's
 * callback. Demo mode is checked first and answered with an empty response, without touching the
 * repository. Otherwise loading is shown, the repository is called, and the result is dispatched
 * by its type.
 */
package app.notification

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.alertnotification.AlertHistoryRequest
import com.jalnefen.suzukiconnect.global.jp.data.alertnotification.AlertHistoryResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.notification.NotificationOthersViewModel

@Suppress("UNCHECKED_CAST")
suspend fun othersAlertHistoryCoroutine(viewModel: NotificationOthersViewModel, request: AlertHistoryRequest) {
    when {
        // In demo mode the view is given an empty response with empty lists. The repository is not
        // called and no loading is shown.
        viewModel.prefHelper.isDemoMode() -> {
            viewModel.callback?.onAlertHistoryLoaded(AlertHistoryResponse().apply {
                this.result = AlertHistoryResponse.Result().apply {
                    this.alertCategoryData = AlertHistoryResponse.AlertHistoryData().apply {
                        this.alertHistoryDetails = ArrayList()
                        this.alertCategoryDetails = ArrayList()
                    }
                }
            })
        }
        else -> {
            // Loading is shown before the suspending repository call, so it is visible while the
            // request runs.
            viewModel.callback?.showLoading()
            val result: Any? = viewModel.repository.alertHistory(request)
            when (result) {
                is ErrorResponse -> {
                    viewModel.callback?.hideLoading()
                    result as ErrorResponse
                    // Loading is hidden before this check, so it is hidden even when an error with
                    // response code 111035 is dropped without calling onError.
                    if(result.error[0].responseCode != 111035) viewModel.callback?.onError(result)
                }
                is AlertHistoryResponse -> {
                    // On success only onAlertHistoryLoaded is called; this function does not call
                    // hideLoading.
                    viewModel.callback?.onAlertHistoryLoaded(result)
                }
                null -> {}
                else -> {
                    result as ErrorResponse
                    if(result.error[0].responseCode != 111035){
                        viewModel.callback?.onError(result)
                        viewModel.callback?.hideLoading()
                    }
                }
            }
        }
    }
}
