/*
 * Sends a BravoRix remote operation with the key stored under "r_key" and reports the result
 * through the view model's callback. Whenever a callback is set, onSessionExpired is called first,
 * before the request is sent. An accepted RemoteOperationResponse goes to
 * onRemoteOperationAccepted. An ErrorResponse goes to onDeleteFailed unless its first error has
 * code 111035.
 */
package app.dashboard.work

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.BravoRixRequest
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.RemoteOperationResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard.DashboardViewModel

internal class BravoRixOperationCoroutine(
    private val viewModel: DashboardViewModel,
    private val request: BravoRixRequest
) {

    suspend fun execute() {
        if (viewModel.callback != null) {
            viewModel.callback?.onSessionExpired()
        }
        val serviceResult = viewModel.repository.bravoRixOperation(
            request,
            viewModel.preferenceManager.getString("r_key", "")
        )
        // A result of any other type matches no branch and produces no callback.
        when (serviceResult) {
            is RemoteOperationResponse -> {
                if (viewModel.callback != null) {
                    viewModel.callback?.onRemoteOperationAccepted(serviceResult)
                }
            }
            is ErrorResponse -> {
                if (viewModel.callback != null) {
                    if (serviceResult.error[0].responseCode != 111035) {
                        viewModel.callback?.onDeleteFailed(serviceResult)
                    }
                }
            }
        }
    }
}
