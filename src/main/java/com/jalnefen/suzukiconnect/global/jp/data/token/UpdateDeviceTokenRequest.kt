/*
 * Gson request body that pairs a device id with its device token under snake_case keys.
 */
package com.jalnefen.suzukiconnect.global.jp.data.token

import com.google.gson.annotations.SerializedName

data class UpdateDeviceTokenRequest (
    @SerializedName("device_id") var deviceId : String?,
    @SerializedName("device_token") var deviceToken : String?
)
