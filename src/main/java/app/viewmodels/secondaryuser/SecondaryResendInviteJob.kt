/*
 * Resends an invitation through the detail view model's repository and reports the result to that
 * view model's listener. `execute` calls `onRequestFinished` first, then awaits `resendInviteUser`
 * and passes the result to `handleResponse`. Every branch of `handleResponse` dismisses the
 * progress indicator. A `ResendInviteResponse` goes to `onResendInviteSuccess`. An `ErrorResponse`
 * is passed to `handleErrorResponse`, which filters one code. A null result causes no further
 * callback.
 */
package app.viewmodels.secondaryuser

import app.base.Logger.i
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.ResendInviteRequest
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.ResendInviteResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings.SecondaryUsrDetailViewModel

class SecondaryResendInviteJob(
    private val viewModel: SecondaryUsrDetailViewModel,
    private val userId: String,
    private val request: ResendInviteRequest
) {
    /**
     * Being suspend, this must run in a coroutine. Every listener call uses a safe call, so a null
     * listener skips it without error.
     */
    suspend fun execute() {
        viewModel.listener?.onRequestFinished()
        val result = viewModel.repository.resendInviteUser(request)
        i("resendInviteUser : result : $result")
        handleResponse(result)
    }

    /**
     * Branches are matched by runtime type. Null matches neither type check, so it falls to the
     * last branch, where the safe call leaves only the progress dismissal.
     */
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
        // Only the first entry's code is read, so at least one entry is needed. Other codes go to
        // onError.
        val responseCode = result.error[0].responseCode
        // error code 111035 is not passed on to the listener
        if (responseCode == 111035) {
            return
        }
        viewModel.listener?.onError(result)
    }
}
