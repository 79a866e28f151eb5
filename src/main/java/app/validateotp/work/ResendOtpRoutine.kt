/*
 * Requests a new OTP by calling the repository's forgotPassword with a three-entry map, logs the
 * raw result and forwards it to the target as a ForgotPasswordResponse or an ErrorResponse.
 */
package app.validateotp.work

import android.util.Log
import com.jalnefen.suzukiconnect.global.jp.api.Keys
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.forgotpassword.ForgotPasswordResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.validateotp.ValidateOtpViewModel

class ResendOtpRoutine(
    private val viewModel: ValidateOtpViewModel
) {
    suspend fun run() {
        val repository = viewModel.repository

        val map = HashMap<String, Any?>()
        // mobileNumber must be set before run, because the !! throws NullPointerException here
        // before any request is made.
        map["mailID"] = viewModel.mobileNumber!!
        map["client_id"] = Keys.instance.clientID("PROD")
        map["client_secret"] = Keys.instance.clientSecret("PROD")

        val result = repository.forgotPassword(map)
        Log.d("MESSAGE", "forgotPassword : result : $result")
        // A null result reaches no callback.
        result?.let {
            when (it) {
                is ForgotPasswordResponse -> viewModel.target?.onForgotPasswordResponse(it)
                is ErrorResponse -> viewModel.target?.onErrorResponse(it)
                else -> viewModel.target?.onErrorResponse(it as ErrorResponse)
            }
        }
    }
}
