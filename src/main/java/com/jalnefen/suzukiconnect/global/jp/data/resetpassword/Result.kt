/*
 * Holds a result's message and title, with its data object read as SetPasswordData.
 */
package com.jalnefen.suzukiconnect.global.jp.data.resetpassword

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName("message")
    var message: String?,

    @SerializedName("title")
    var title: String?,

    @SerializedName("data")
    var setPasswordData: SetPasswordData?
)
