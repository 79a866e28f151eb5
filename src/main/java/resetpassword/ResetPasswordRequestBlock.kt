/*
 * After a reset, signs the user in again with the email and password the completion view model
 * holds, and hands the outcome to that view model's target.
 */
package resetpassword

import com.jalnefen.suzukiconnect.global.jp.api.Keys
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.signin.response.SignInResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.resetpasswordcomplete.ResetPasswordCompleteViewModel

/** The sign-in that follows a password reset, with the account and the new password. */
object ResetPasswordRequestBlock {
    suspend operator fun invoke(viewModel: ResetPasswordCompleteViewModel) {
        // Suspends until signIn answers; the PROD client id and secret go along with the account's
        // pair.
        val result = viewModel.repository.signIn(hashMapOf("mailID" to viewModel.email, "password" to viewModel.password,
            "client_id" to Keys.clientID("PROD"), "client_secret" to Keys.clientSecret("PROD")))
        // A result of any other type, or a null target, reports nothing.
        when (result) {
            is SignInResponse -> viewModel.target?.onSignInSuccess(result)
            is ErrorResponse -> viewModel.target?.onSignInError(result)
        }
    }
}
