/*
 * Gson maps each JSON alert key named in @SerializedName to a nullable Int property. Each property
 * defaults to null, so a key missing from the JSON stays null.
 */
package com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting

import com.google.gson.annotations.SerializedName

data class AlertSettings(
    @SerializedName("SVT")
    var SVT: Int? = null,

    @SerializedName("RECALL")
    var RECALL: Int? = null,

    @SerializedName("SVT_IG")
    var SVTIG: Int? = null,

    @SerializedName("CARLOCK_FTO")
    var CARLOCKFTO: Int? = null,

    @SerializedName("HAZARD_LIGHT_FTO")
    var HAZARDLIGHTFTO: Int? = null,

    @SerializedName("PERIODIC_INSPECTION")
    var PERIODICINSPECTION: Int? = null

)
