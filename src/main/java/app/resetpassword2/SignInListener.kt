/*
 * Callback pair that receives either a SignInResponse on success or an ErrorResponse on failure.
 */
package app.resetpassword2

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.signin.response.SignInResponse

interface SignInListener {
    fun onSignInSuccess(otpSignInResponse: SignInResponse)
    fun onSignInError(errorResponse: ErrorResponse)
}
