/*
 * Maps the result object of a token response: status text, a result code, nested Data, and the new
 * access and refresh tokens.
 */
package com.jalnefen.suzukiconnect.global.jp.response.token

import com.google.gson.annotations.SerializedName

class Result {

    @SerializedName("title")
    var title: String? = null

    @SerializedName("message")
    var message: String? = null

    /**
     * This is an Int flag, which is null when the key is missing.
     */
    @SerializedName("isSconnectStopped")
    var isSconnectStopped: Int? = null

    @SerializedName("ResultCode")
    var resultCode: String? = null

    @SerializedName("data")
    var data: Data? = null

    @SerializedName("access_token")
    var token: String? = null

    @SerializedName("refresh_token")
    var refreshToken: String? = null
}
