/*
 * Builds a forgot-password request from the view model's email and the client id and secret that
 * Keys gives for "PROD". It then sends the request through the repository. A
 * ForgotPasswordResponse goes to the target's success callback and an ErrorResponse to its error
 * callback.
 */
package forgotpassword2

import androidx.fragment.app.a_2
import com.jalnefen.suzukiconnect.global.jp.api.Keys
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.forgotpassword.ForgotPasswordResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.forgotpassword.ForgotPasswordViewModel
import java.util.HashMap

suspend fun validateEmailCoroutine(
    viewModel: ForgotPasswordViewModel,
) {

    val params = HashMap<String, Any?>()
    // The email must be set before this runs, or the non-null assertion throws
    // NullPointerException.
    params["mailID"] = viewModel.email!!
    params["client_id"] = Keys.clientID("PROD")
    params["client_secret"] = Keys.clientSecret("PROD")
    val res =  viewModel.repository.forgotPassword(params)
    a_2.l("forgotPassword : result : ", res, "MESSAGE")
    // A null result calls neither callback.
    res?.let {
        when (it) {
            is ForgotPasswordResponse -> {
                viewModel.target?.onForgotPasswordSuccess(it)
            }

            is ErrorResponse -> {
                viewModel.target?.onForgotPasswordError(it)
            }

            else -> {
                viewModel.target?.onForgotPasswordError(it as ErrorResponse)
            }
        }
    }
}
