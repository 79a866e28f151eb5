/*
 * Gson request body for OTP validation, where the Kotlin names email and otp map to the JSON keys
 * "mailID" and "OTP".
 */
package com.jalnefen.suzukiconnect.global.jp.data.validateotp

import com.google.gson.annotations.SerializedName

data class ValidateOtpRequest(
    @SerializedName("mailID")
    var email: String?,
    @SerializedName("OTP")
    var otp: String?,
    @SerializedName("OAI")
    var OAI: String?,
)
