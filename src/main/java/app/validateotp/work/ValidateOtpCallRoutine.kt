/*
 * Submits the entered OTP for validation. It packs mobileNumber, otp and email under mailID, OTP
 * and OAI, adds client values from Keys, calls the repository's validateOTP, logs the result and
 * passes it to onValidateOtpResponse or onValidateError.
 */
package app.validateotp.work

import android.util.Log
import com.jalnefen.suzukiconnect.global.jp.api.Keys
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.validateotp.ValidateOtpResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.validateotp.ValidateOtpViewModel

class ValidateOtpCallRoutine(
    private val viewModel: ValidateOtpViewModel
) {
    suspend fun run() {
        val repository = viewModel.repository

        // mobileNumber, otp and email must all be non-null, because each !! throws before the
        // request is sent.
        val map = HashMap<String, Any?>()
        map["mailID"] = viewModel.mobileNumber!!
        map["OTP"] = viewModel.otp!!
        map["OAI"] = viewModel.email!!
        map["client_id"] = Keys.instance.clientID("PROD")
        map["client_secret"] = Keys.instance.clientSecret("PROD")

        val result = repository.validateOTP(map)
        Log.d("MESSAGE", "validateOtp : result : $result")
        // A null result is ignored.
        result?.let {
            when (it) {
                is ErrorResponse -> viewModel.target?.onValidateError(it)
                is ValidateOtpResponse -> viewModel.target?.onValidateOtpResponse(it)
                else -> viewModel.target?.onValidateError(it as ErrorResponse)
            }
        }
    }
}
