/*
 * Gson maps these nullable Int guest settings to and from the JSON keys in @SerializedName, and a
 * key absent from the JSON leaves its property null.
 */
package com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting

import com.google.gson.annotations.SerializedName

data class GuestSettings(
    @SerializedName("RECALL")
    var RECALL: Int? = null,

    @SerializedName("SVT_IG")
    var SVTIG: Int? = null,

    @SerializedName("HAZARD_LIGHT")
    var HAZARDLIGHT: Int? = null,

    @SerializedName("TRIP")
    var TRIP: Int? = null,

    @SerializedName("CARLOCK")
    var CARLOCK: Int? = null,

    @SerializedName("REMOTE_AC")
    var BRAVORIX: Int? = null,

    @SerializedName("PERIODIC_INSPECTION")
    var PERIODICINSPECTION: Int? = null,

    @SerializedName("VEHICLE_LOCATION")
    var VEHICLELOCATION: Int? = null

)
