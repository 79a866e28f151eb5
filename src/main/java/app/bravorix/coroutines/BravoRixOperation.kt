/*
 * Runs a remote operation for the view model and routes the outcome to the target's callbacks. In
 * demo mode it skips the network entirely. Otherwise it signals onRetry, reads the stored "r_key"
 * id, calls the repository and picks the success or error callback from the response's runtime
 * type. Every callback is guarded by a target null check, so with no target attached the result is
 * dropped.
 */
package app.bravorix.coroutines

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.BravoRixRequest
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.RemoteOperationResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.bravorix.BravoRixViewModel

suspend fun BravoRixViewModel.bravoRixOperation(bravoRixRequest: BravoRixRequest) {
    if (prefHelper.isDemoMode()) {
        // Reports a fixed successful result without calling the repository
        target?.apply {
            val remoteOperationResponse = RemoteOperationResponse()
            val result = RemoteOperationResponse.Result()
            result.message = "success"
            remoteOperationResponse.setResult(result)
            this.onOperationSuccess(
                remoteOperationResponse
            )
        }
    } else {
        if (target != null) {
            target?.onRetry()
        }

        // With no stored value the empty-string default is passed to the repository unchanged.
        val remoteResponseId = preferenceManager.getString(
            "r_key", ""
        )

        val response = repository.bravoRixOperation(bravoRixRequest, remoteResponseId)

        // A response of any other type matches neither branch and triggers no callback.
        when (response) {
            is RemoteOperationResponse -> {
                if (target != null) {
                    target?.onOperationSuccess(response)
                }
            }
            is ErrorResponse -> {
                if (target != null) {
                    // Response code 111035 is not reported to the target
                    if (response.error[0].responseCode != 111035) {
                        target?.onRequestError(response)
                    }
                }
            }
        }
    }
}
