/*
 * Backs the forgot-password screen with two independent requests launched in viewModelScope.
 * validateUserEmail sends the stored email to the repository, and executeGetNumberAPI fetches the
 * customer number. Each result is matched by type and passed to the matching success or error
 * method of the target callback. Any other result type reaches no callback, and nothing is
 * delivered if target is null.
 */
package com.jalnefen.suzukiconnect.global.jp.viewmodels.forgotpassword

import androidx.lifecycle.viewModelScope
import app.base.WeakRefViewModel
import app.session.PrefsStore
import app.auth.LoginRepository
import com.jalnefen.suzukiconnect.global.jp.api.Keys
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.forgotpassword.ForgotPasswordResponse
import com.jalnefen.suzukiconnect.global.jp.data.forgotpassword.GetNumberResponse
import forgotpassword.ForgotPasswordCallback
import kotlinx.coroutines.launch

class ForgotPasswordViewModel(val repository: LoginRepository, preferenceManager: PrefsStore) :
    WeakRefViewModel<ForgotPasswordCallback>() {

    var password: String? = null

    /**
     * Must be set before validateUserEmail runs, because it is read only when the request map is
     * built.
     */
    var email: String? = null

    /** Asks for a one-time code for [email]; the reply or the error reaches the callback. */
    fun validateUserEmail() {
        viewModelScope.launch {
            // The email goes in under "mailID" together with the client id and secret for "PROD";
            // a null email is put into the map as is.
            val result = repository.forgotPassword(hashMapOf("mailID" to email,
                "client_id" to Keys.clientID("PROD"), "client_secret" to Keys.clientSecret("PROD")))
            when (result) {
                is ForgotPasswordResponse -> target?.onForgotPasswordSuccess(result)
                is ErrorResponse -> target?.onForgotPasswordError(result)
            }
        }
    }

    /** Loads the call centre's number; the reply or the error reaches the callback. */
    fun executeGetNumberAPI() {
        viewModelScope.launch {
            when (val result = repository.getCustomerNumber()) {
                is GetNumberResponse -> target?.onGetNumberSuccess(result)
                is ErrorResponse -> target?.onGetNumberError(result)
            }
        }
    }
}
