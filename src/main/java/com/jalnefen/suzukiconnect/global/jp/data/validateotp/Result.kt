/*
 * Result of the OTP validation reply, where the JSON "data" object is read into validateOTPData.
 */
package com.jalnefen.suzukiconnect.global.jp.data.validateotp

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName("message")
    var message: String?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("data")
    var validateOTPData: ValidateOTPData?
)
