/*
 * Gson serializes email under the key mailID; it defaults to null.
 */
package com.jalnefen.suzukiconnect.global.jp.data.forgotpassword

import com.google.gson.annotations.SerializedName

data class ForgotPasswordRequest(
    @SerializedName("mailID")
    var email: String? = null

)
