/*
 * Result body of ForgotPasswordResponse: message and title strings, plus ForgotPasswordData read
 * from the data key.
 */
package com.jalnefen.suzukiconnect.global.jp.data.forgotpassword

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName("message")
    var message: String?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("data")
    var forgotPasswordData: ForgotPasswordData?


)
