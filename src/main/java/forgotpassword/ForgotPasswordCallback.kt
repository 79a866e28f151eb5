/*
 * Declares the listener for the two forgot-password steps. Each step reports either a success
 * callback with its own typed response or an error callback with an ErrorResponse, so an
 * implementer handles four separate outcomes.
 */
package forgotpassword

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.forgotpassword.ForgotPasswordResponse
import com.jalnefen.suzukiconnect.global.jp.data.forgotpassword.GetNumberResponse

/**
 * Results of the get-number and forgot-password requests. Neither is null.
 */
interface ForgotPasswordCallback {
    fun onGetNumberSuccess(response: GetNumberResponse)
    fun onGetNumberError(error: ErrorResponse)
    fun onForgotPasswordSuccess(response: ForgotPasswordResponse)
    fun onForgotPasswordError(error: ErrorResponse)

}
