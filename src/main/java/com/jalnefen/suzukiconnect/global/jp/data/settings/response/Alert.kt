/*
 * Gson model for one alert entry; its numeric fields start at zero, so an absent key reads as zero
 * rather than null.
 */
package com.jalnefen.suzukiconnect.global.jp.data.settings.response

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

class Alert {
    @SerializedName("ALERT_CODE")
    var ALERT_CODE: String? = null

    @SerializedName("ALERT_DESC")
    var ALERT_DESC: String? = null

    @SerializedName("VEHICLE_TYPE")
    var VEHICLE_TYPE: String? = null

    @SerializedName("OPTNL")
    var OPTNL: Int? = 0

    @SerializedName("ALERT_TYPE_ID")
    var ALERT_TYPE_ID: BigInteger? = BigInteger.ZERO

    @SerializedName("DEFAULT_SETTING_GUEST")
    var DEFAULT_SETTING_GUEST: Int? = 0
}
