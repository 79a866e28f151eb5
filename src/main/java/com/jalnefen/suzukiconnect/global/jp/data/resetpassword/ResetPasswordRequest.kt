/*
 * Gson request body whose email goes out under the JSON name mailID, alongside key and password.
 */
package com.jalnefen.suzukiconnect.global.jp.data.resetpassword

import com.google.gson.annotations.SerializedName

data class ResetPasswordRequest(

    @SerializedName("mailID")
    var email: String?,

    @SerializedName("key")
    var key: String?,

    @SerializedName("password")
    var password: String?
)
