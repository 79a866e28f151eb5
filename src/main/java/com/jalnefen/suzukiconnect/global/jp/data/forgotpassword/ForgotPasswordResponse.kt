/*
 * Gson maps errors into errorData and result into result; either stays null when its key is
 * absent.
 */
package com.jalnefen.suzukiconnect.global.jp.data.forgotpassword

import com.google.gson.annotations.SerializedName
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse

data class ForgotPasswordResponse(
    @SerializedName("errors")
    var errorData: List<ErrorResponse.Error>? = null,
    @SerializedName("result")
    var result: Result? = null

)
