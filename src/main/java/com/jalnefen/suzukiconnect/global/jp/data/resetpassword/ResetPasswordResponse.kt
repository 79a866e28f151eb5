/*
 * Gson fills the errors list and the result object from a response; either stays null when its key
 * is absent.
 */
package com.jalnefen.suzukiconnect.global.jp.data.resetpassword

import com.google.gson.annotations.SerializedName
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse

data class ResetPasswordResponse(

    @SerializedName("errors")
    var errorData: MutableList<ErrorResponse.Error>? = null,

    @SerializedName("result")
    var result: Result? = null
)
