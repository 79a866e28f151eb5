/*
 * Sends the e-mail and password with the production client id and secret, then hides the loader
 * and passes a SignInResponse or an ErrorResponse to the navigator. Any other result only hides
 * the loader.
 */
package com.jalnefen.suzukiconnect.global.jp.viewmodels.signin

import app.auth.LoginRepository
import app.base.WeakRefViewModel
import app.session.PrefsStore
import com.jalnefen.suzukiconnect.global.jp.api.Keys
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.signin.response.SignInResponse
import login.LoginNavigator

/** Signs in with the typed e-mail address and password; the outcome reaches the screen through [LoginNavigator]. */
class LoginViewModel(val preferenceManager: PrefsStore, val repository: LoginRepository) :
    WeakRefViewModel<LoginNavigator>() {
    var email: String? = null
    var password: String? = null
    var retryCount = 0

    suspend fun performSignIn() {
        // The email and password must be set before the call; null values go into the map as they
        // are.
        val result = repository.signIn(hashMapOf("mailID" to email, "password" to password,
            "client_id" to Keys.clientID("PROD"), "client_secret" to Keys.clientSecret("PROD")))
        target?.hideLoading()
        when (result) {
            is SignInResponse -> target?.onSignInSuccess(result)
            is ErrorResponse -> target?.onSignInError(result)
        }
    }
}
