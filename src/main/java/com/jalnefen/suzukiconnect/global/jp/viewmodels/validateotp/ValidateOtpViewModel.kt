package com.jalnefen.suzukiconnect.global.jp.viewmodels.validateotp

import app.auth.LoginRepository
import app.base.WeakRefViewModel
import app.validateotp.work.ResendOtpRoutine
import app.validateotp.work.ValidateOtpCallRoutine
import fragmentbase.ValidateOtpView

/** Holds the one-time-code exchange: the address it went to, the typed code and the reset key. */
class ValidateOtpViewModel(val repository: LoginRepository) : WeakRefViewModel<ValidateOtpView>() {
    var mobileNumber: String? = null
    var email: String? = null
    var otp: String? = null
    var requestId: String? = null

    /** A complete code starts its check. */
    fun onOtpChanged(otp: String) {
        this.otp = otp
        if (otp.length == OTP_LENGTH) target?.startOtpFlow()
    }

    suspend fun validateOtp() = ValidateOtpCallRoutine(this).run()

    suspend fun resendOtpRequest() = ResendOtpRoutine(this).run()

    private companion object {
        const val OTP_LENGTH = 6
    }
}
