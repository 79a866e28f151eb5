/*
 * Gson request body for the dashboard, naming the device and the contract, whose value may be of
 * any type.
 */
package com.jalnefen.suzukiconnect.global.jp.data.dashboard

import com.google.gson.annotations.SerializedName

class DashBoardRequest {
    @SerializedName("deviceId")
    var deviceId: String? = null

    @SerializedName("contract_id")
    var contract_id: Any? = null
}
