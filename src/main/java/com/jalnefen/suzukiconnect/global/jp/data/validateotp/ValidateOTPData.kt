/*
 * Holds the "key" string returned inside the OTP validation result's data.
 */
package com.jalnefen.suzukiconnect.global.jp.data.validateotp

import com.google.gson.annotations.SerializedName

data class ValidateOTPData(
    @SerializedName("key")
    var key: String?
)
