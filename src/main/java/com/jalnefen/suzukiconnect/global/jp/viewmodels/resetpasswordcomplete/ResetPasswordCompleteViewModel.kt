package com.jalnefen.suzukiconnect.global.jp.viewmodels.resetpasswordcomplete

import app.auth.LoginRepository
import app.base.WeakRefViewModel
import app.resetpassword2.SignInListener
import app.session.PrefsStore

/** Signs in with the new password once it is reset (see resetpassword.ResetPasswordRequestBlock). */
class ResetPasswordCompleteViewModel(val prefsStore: PrefsStore, val repository: LoginRepository) :
    WeakRefViewModel<SignInListener>() {
    var email: String? = null
    var password: String? = null
    var retryCount = 0

    fun setSignInListener(listener: SignInListener?) {
        target = listener
    }
}
