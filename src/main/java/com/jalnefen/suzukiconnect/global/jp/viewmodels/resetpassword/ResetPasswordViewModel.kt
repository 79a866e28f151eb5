package com.jalnefen.suzukiconnect.global.jp.viewmodels.resetpassword

import app.auth.LoginRepository
import app.base.WeakRefViewModel
import resetpassword.ui.ResetPasswordCallback

/** Holds the reset request: the account, the reset key from the one-time code and the new password. */
class ResetPasswordViewModel(val repository: LoginRepository) : WeakRefViewModel<ResetPasswordCallback>() {
    var emailId: String? = null
    var key: String? = null
    var password: String? = null
}
