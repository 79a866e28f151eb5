/*
 * Top-level OTP validation reply, where the errors list and the result both default to null, so
 * callers must handle either being absent.
 */
package com.jalnefen.suzukiconnect.global.jp.data.validateotp

import com.google.gson.annotations.SerializedName
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse

data class ValidateOtpResponse(
    @SerializedName("errors")
    var errorData: List<ErrorResponse.Error>? = null,
    @SerializedName("result")
    var result: Result? = null
)
