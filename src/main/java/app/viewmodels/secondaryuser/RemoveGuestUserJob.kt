/*
 * Sends a guest-removal request through the view model's repository and reports the outcome to its
 * listener. `execute` makes no listener call before the request. Every branch of `handleResponse`
 * dismisses progress, and a `RemoveGuestResponse` goes to `onGuestRemoved`. A direct
 * `ErrorResponse` is checked inline and sent to `onError`. The fallback path goes through
 * `handleErrorResponse`, which sends to `onGuestLoadError`. Both paths drop code 111035.
 */
package app.viewmodels.secondaryuser

import app.base.Logger.i
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.RemoveGuestRequest
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.RemoveGuestResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings.SecondUsrSettingViewModel

class RemoveGuestUserJob(
        private val viewModel: SecondUsrSettingViewModel,
        private val request: RemoveGuestRequest
) {
    suspend fun execute() {
        val result = viewModel.repository.removeGuestUser(request)
        i("removeGuestUser : result : $result")
        handleResponse(result)
    }

    private fun handleResponse(result: Any?) {
        when (result) {
            is ErrorResponse -> {
                viewModel.listener?.dismissProgressIfShowing()
                // error code 111035 is not passed on to the listener
                if (result.error[0].responseCode != 111035) {
                    viewModel.listener?.onError(result)
                }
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

    /**
     * Called only from the fallback branch of `handleResponse`. It reports to `onGuestLoadError`,
     * unlike the inline check, which reports to `onError`.
     */
    private fun handleErrorResponse(result: ErrorResponse) {
        val responseCode = result.error[0].responseCode
        if (responseCode == 111035) {
            return
        }
        viewModel.listener?.onGuestLoadError(result)
    }
}
