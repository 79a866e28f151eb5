/*
 * Top-level sign-in response wrapper: message and title text, plus a nullable Data payload.
 */
package com.jalnefen.suzukiconnect.global.jp.data.signin.response

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName("message")
    var message: String?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("data")
    var data: Data?

)
