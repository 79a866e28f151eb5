package com.jalnefen.suzukiconnect.global.jp.viewmodels.forgotpassword

import app.base.WeakRefViewModel
import app.session.PrefsStore
import app.auth.LoginRepository
import forgotpassword.ForgotPasswordCallback

class ForgotPasswordViewModel(val repository: LoginRepository, preferenceManager: PrefsStore) :
    WeakRefViewModel<ForgotPasswordCallback>() {

    /**
     * Held here without validation; both stay null until set by a caller.
     */
    var password: String? = null

    var email: String? = null

}
