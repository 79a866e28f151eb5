/*
 * Receives the outcome of a password reset request: a ResetPasswordResponse on success or an
 * ErrorResponse on failure.
 */
package resetpassword.ui

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.resetpassword.ResetPasswordResponse

interface ResetPasswordCallback {

    fun onSuccess(response: ResetPasswordResponse)
    fun onError(error: ErrorResponse)
}
