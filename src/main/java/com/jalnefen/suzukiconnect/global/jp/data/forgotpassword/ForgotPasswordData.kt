/*
 * Gson maps JSON keys mailID, OAI and OTP onto these three nullable, mutable properties.
 */
package com.jalnefen.suzukiconnect.global.jp.data.forgotpassword

import com.google.gson.annotations.SerializedName

data class ForgotPasswordData(
    @SerializedName("mailID")
    var email: String?,

    @SerializedName("OAI")
    var oai: String?,

    @SerializedName("OTP")
    var OTP: String?
)
