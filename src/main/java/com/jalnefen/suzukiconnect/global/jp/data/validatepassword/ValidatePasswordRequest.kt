/*
 * Holds the app password to be sent, serialized by Gson under the key app_pwd.
 */
package com.jalnefen.suzukiconnect.global.jp.data.validatepassword

import com.google.gson.annotations.SerializedName

data class ValidatePasswordRequest(@SerializedName("app_pwd") val app_pwd: String)
