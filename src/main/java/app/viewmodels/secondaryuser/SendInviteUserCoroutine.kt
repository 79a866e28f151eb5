/*
 * Sends an invite request through the view model's repository and passes the outcome to the view
 * model's optional listener. The listener is told onRequestFinished first, then the suspending
 * repository call runs, and every outcome dismisses any progress indicator before anything else is
 * reported. A ResendInviteResponse goes to onInviteResent, and an error goes to
 * onInviteResendError unless its first entry carries code 111035.
 */
package app.viewmodels.secondaryuser

import android.util.Log
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.ResendInviteResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.SendInviteRequest
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings.SecondaryUsrInviteViewModel

class SendInviteUserCoroutine(private val viewModel: SecondaryUsrInviteViewModel,
                              private val email: String,
                              private val request: SendInviteRequest) {
    suspend fun run() {
        viewModel.listener?.onRequestFinished()
        val result = viewModel.repository.sendInviteUser(request)
        Log.d("MESSAGE", "resendInviteUser : result : $result")
        when (result) {
            is ErrorResponse -> {
                viewModel.listener?.dismissProgressIfShowing()

                // Only the first entry of the error list decides whether the listener is told.
                val errorResponse = result.error[0]
                // Error code 111035 is not reported to the listener
                if (errorResponse.responseCode != 111035) {
                    viewModel.listener?.onInviteResendError(result)
                }
            }
            is ResendInviteResponse -> {
                viewModel.listener?.dismissProgressIfShowing()
                viewModel.listener?.onInviteResent(result)
            }
            else -> {
                viewModel.listener?.dismissProgressIfShowing()
                // A null result ends here, so the listener gets no callback apart from the
                // progress dismissal.
                if (result != null) {
                    val errorResponse = (result as ErrorResponse).error[0]
                    if (errorResponse.responseCode != 111035) {
                        viewModel.listener?.onInviteResendError(result)
                    }
                }
            }
        }
    }
}
