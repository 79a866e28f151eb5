/*
 * Gson model of the password check reply, with either a list of errors or a result holding
 * message, title and a data block with pwd_key. Every field is nullable with a null default, so
 * any part missing from the JSON stays null and callers must check each level before reading
 * pwd_key.
 */
package com.jalnefen.suzukiconnect.global.jp.data.validatepassword

import com.google.gson.annotations.SerializedName
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse

/**
 * Validate password response
 */
data class ValidatePasswordResponse(
    @SerializedName("errors")
    var errors: List<ErrorResponse.Error>? = null,

    @SerializedName("result")
    var result: Result? = null
) {
    data class Result(
        @SerializedName("message")
        var message: String? = null,

        @SerializedName("title")
        var title: String? = null,

        @SerializedName("data")
        var data: Data? = null
    ) {
        data class Data(
            @SerializedName("pwd_key")
            var pwd_key: String? = null
        )
    }
}
