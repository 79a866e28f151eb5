/*
 * Gson request body that sends the vehicle's configuration settings, its alert settings and a
 * contract ID together under a single UPDATE_ALERT key.
 */
package com.jalnefen.suzukiconnect.global.jp.data.settings.request

import com.google.gson.annotations.SerializedName
import com.jalnefen.suzukiconnect.global.jp.data.settings.SettingVehicleData
import java.math.BigInteger

class UpdateAlertSettingRequest {
    @SerializedName("UPDATE_ALERT")
    var UPDATE_ALERT : UpdateAlert? = null
    class UpdateAlert{
        @SerializedName("CONFIG_SETTINGS")
        var CONFIG_SETTINGS : SettingVehicleData.ConfigSettings? = null
        @SerializedName("ALERT_SETTINGS")
        var ALERT_SETTINGS : SettingVehicleData.AlertSettings? = null
        /**
         * Starts at zero instead of null, so the request still carries CONTRACT_ID when the caller
         * never sets it.
         */
        @SerializedName("CONTRACT_ID")
        var CONTRACT_ID : BigInteger? = BigInteger.valueOf(0)
    }
}
