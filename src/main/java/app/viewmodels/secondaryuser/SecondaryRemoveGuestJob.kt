/*
 * Sends a guest-removal request through the detail view model's repository and reports the outcome
 * to that view model's listener. `execute` calls `onRequestFinished` before awaiting
 * `removeGuestUser`, then passes the result to `handleResponse`. Every branch dismisses progress.
 * A `RemoveGuestResponse` goes to `onGuestRemoved`. An `ErrorResponse` goes to
 * `handleErrorResponse`, which reports any code other than 111035 to `onError`. A null result
 * leads to nothing beyond the dismissal.
 */
package app.viewmodels.secondaryuser

import app.base.Logger.i
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.RemoveGuestRequest
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.RemoveGuestResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings.SecondaryUsrDetailViewModel

class SecondaryRemoveGuestJob(
    private val viewModel: SecondaryUsrDetailViewModel,
    private val request: RemoveGuestRequest
) {
    /**
     * Being suspend, this must run in a coroutine. Each listener call uses a safe call, so a null
     * listener skips it without error.
     */
    suspend fun execute() {
        viewModel.listener?.onRequestFinished()
        val result = viewModel.repository.removeGuestUser(request)
        i("removeGuestUser : result : $result")
        handleResponse(result)
    }

    private fun handleResponse(result: Any?) {
        when (result) {
            is ErrorResponse -> {
                viewModel.listener?.dismissProgressIfShowing()
                handleErrorResponse(result)
            }
            is RemoveGuestResponse -> {
                viewModel.listener?.dismissProgressIfShowing()
                viewModel.listener?.onGuestRemoved(result)
            }
            else -> {
                viewModel.listener?.dismissProgressIfShowing()
                result?.let {
                    handleErrorResponse(it as ErrorResponse)
                }
            }
        }
    }

    private fun handleErrorResponse(result: ErrorResponse) {
        // Only the first entry of `error` is read, so the list must hold at least one entry.
        val responseCode = result.error[0].responseCode
        // error code 111035 is not passed on to the listener
        if (responseCode == 111035) {
            return
        }
        viewModel.listener?.onError(result)
    }
}
