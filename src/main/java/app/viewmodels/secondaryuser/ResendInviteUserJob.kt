/*
 * Resends an invitation through the edit view model's repository and reports the result to its
 * listener. `execute` first calls `hideLoading`, then awaits `resendInviteUser` and hands the
 * result to `handleResponse`. Each branch dismisses progress. A `ResendInviteResponse` goes to
 * `onResendInviteSuccess`. An `ErrorResponse` goes to `handleErrorResponse`, which sends every
 * code except 111035 to `onError`. A null result triggers nothing beyond the dismissal.
 */
package app.viewmodels.secondaryuser

import app.base.Logger.i
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.ResendInviteRequest
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.ResendInviteResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings.SecondaryUserDetailsEditViewModel

class ResendInviteUserJob(
    private val viewModel: SecondaryUserDetailsEditViewModel,
    private val userId: String,
    private val request: ResendInviteRequest
) {
    /**
     * Being suspend, this must run in a coroutine. The listener is read through a safe call each
     * time, so a null listener silently skips each callback.
     */
    suspend fun execute() {
        viewModel.listener?.hideLoading()
        val result = viewModel.repository.resendInviteUser(request)
        i("resendInviteUser : result : $result")
        handleResponse(result)
    }

    private fun handleResponse(result: Any?) {
        when (result) {
            is ErrorResponse -> {
                viewModel.listener?.dismissProgressIfShowing()
                handleErrorResponse(result)
            }
            is ResendInviteResponse -> {
                viewModel.listener?.dismissProgressIfShowing()
                viewModel.listener?.onResendInviteSuccess(result)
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
