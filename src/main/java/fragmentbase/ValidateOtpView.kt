/*
 * Callbacks the code-validation view model calls on its screen: showing progress, starting the
 * code flow, enabling or clearing input, and reporting validation and forgot-password results and
 * errors.
 */
package fragmentbase

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.forgotpassword.ForgotPasswordResponse
import com.jalnefen.suzukiconnect.global.jp.data.validateotp.ValidateOtpResponse

/** The one-time-code screen as its view model reports to it. */
interface ValidateOtpView {
    fun showProgress()
    fun startOtpFlow()
    fun setInputEnabled(isEnabled: Boolean, clearInput: Boolean)
    fun onValidateOtpResponse(response: ValidateOtpResponse)
    fun onValidateError(errorResponse: ErrorResponse)
    fun onForgotPasswordResponse(forgotResponse: ForgotPasswordResponse)
    fun onErrorResponse(errorResponse: ErrorResponse)
}
