/*
 * Gson request model whose three strings are nullable, while sendKey has no default and must
 * always be passed.
 */
package com.jalnefen.suzukiconnect.global.jp.data.mpin

import com.google.gson.annotations.SerializedName

data class SollaRixRequest(
    @SerializedName(value = "pwd_key")
    var pwdKey: String?,
    @SerializedName(value = "mPin")
    var mPin: String?,
    @SerializedName(value = "cPin")
    var cPin: String?,
    @SerializedName("sendKey")
    var sendKey: Boolean,
)
