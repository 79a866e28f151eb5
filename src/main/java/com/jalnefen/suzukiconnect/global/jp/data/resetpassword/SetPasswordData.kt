/*
 * Nested data object with a numeric responseCode and msg text, both nullable.
 */
package com.jalnefen.suzukiconnect.global.jp.data.resetpassword

import com.google.gson.annotations.SerializedName

data class SetPasswordData(
    @SerializedName("responseCode")
    var responseCode: Int?,

    @SerializedName("msg")
    var msg: String?
)
