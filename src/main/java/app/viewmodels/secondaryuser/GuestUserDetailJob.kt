/*
 * Loads the guest user list for one guest id through the view model's repository and reports the
 * outcome to the view model's listener. `execute` calls `onRequestFinished` before the request,
 * then passes the repository result to `handleResponse`. Every branch of `handleResponse`
 * dismisses the progress indicator. A `SecondaryGuestUserResponse` goes to `onGuestsLoaded`. An
 * `ErrorResponse` goes through `handleErrorResponse` to `onGuestLoadError`, unless its code is
 * 111035. A null result only dismisses progress.
 */
package app.viewmodels.secondaryuser

import app.base.Logger.i
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.SecondaryGuestUserResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings.SecondUsrSettingViewModel
import java.math.BigInteger

class GuestUserDetailJob(
    private val viewModel: SecondUsrSettingViewModel,
    private val ogUserId: String,
    private val guestUserId: BigInteger
) {
    /**
     * Being suspend, this must run in a coroutine. The listener is read through a safe call each
     * time, so a null listener skips every callback.
     */
    suspend fun execute() {
        viewModel.listener?.onRequestFinished()
        val result = viewModel.repository.getGuestUserList(guestUserId)
        i("getGuestUserDetail : result : $result")
        handleResponse(result)
    }

    private fun handleResponse(result: Any?) {
        when (result) {
            is ErrorResponse -> {
                viewModel.listener?.dismissProgressIfShowing()
                handleErrorResponse(result)
            }
            is SecondaryGuestUserResponse -> {
                viewModel.listener?.dismissProgressIfShowing()
                viewModel.listener?.onGuestsLoaded(result)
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
        viewModel.listener?.onGuestLoadError(result)
    }
}
