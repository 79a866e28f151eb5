/*
 * Gson body for signing in that maps each Kotlin property to the server's JSON key, such as email
 * to mailID and deviceId to device_id. Every field is nullable, and by default Gson leaves null
 * fields out of the JSON.
 */
package com.jalnefen.suzukiconnect.global.jp.data.signin.request

import com.google.gson.annotations.SerializedName

data class SignInRequest(
    @SerializedName("mailID") var email: String?,
    @SerializedName("password") var password: String?,
    @SerializedName("device_id") var deviceId: String?,
    @SerializedName("device_token") var deviceToken: String?,
    @SerializedName("device_type") var device_type: String?,
    @SerializedName("os_version") var osVersion: String?,
    @SerializedName("appVer") var appVer: String?,
    @SerializedName("device_model") var deviceModel: String?,
    @SerializedName("client_id") var clientId: String?,
    @SerializedName("client_secret") var clientSecret: String?,
    @SerializedName("grant_type") var grantType: String?

)
