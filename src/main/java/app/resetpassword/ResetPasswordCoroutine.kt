/*
 * Runs a password reset with the view model's stored mailID, key and password plus client
 * credentials from Keys for PROD. The repository's reply is then routed to the view model's target
 * as a success or an error.
 */
package app.resetpassword

import android.util.Log
import com.jalnefen.suzukiconnect.global.jp.api.Keys
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.resetpassword.ResetPasswordResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.resetpassword.ResetPasswordViewModel

/**
 * Coroutine for Reset Password screen
 * */
class ResetPasswordCoroutine(private val viewModel: ResetPasswordViewModel) {

    suspend fun invokeSuspend() {
        // Throws if emailId, key or password is null.
        val result = viewModel.repository.resetPassword(
            hashMapOf(
                "mailID" to viewModel.emailId!!,
                "key" to viewModel.key!!,
                "password" to viewModel.password!!,
                "client_id" to Keys.clientID("PROD"),
                "client_secret" to Keys.clientSecret("PROD")
            )
        )

        Log.i("MESSAGE", "resetPassword : result : $result")

        // A null result ends the call without notifying the target.
        result?.let {
            // When no target is set, each branch skips its callback and the reply is dropped.
            when (it) {
                is ErrorResponse -> {
                    viewModel.target?.onError(it)
                }
                is ResetPasswordResponse -> {
                    viewModel.target?.onSuccess(it)
                }
                else -> {
                    viewModel.target?.onError(it as ErrorResponse)
                }
            }
        }
    }
}
