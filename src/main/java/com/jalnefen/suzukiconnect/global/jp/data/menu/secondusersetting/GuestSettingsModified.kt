/*
 * Gson maps the same eight JSON keys as GuestSettings into nullable Ints, and the class replaces
 * the generated data-class toString with a hand-built one.
 */
package com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting

import com.google.gson.annotations.SerializedName

data class GuestSettingsModified(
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

) {
    /**
     * Builds the text by string concatenation, so a null property prints as null. The
     * GuestSettings prefix and field names make the output identical to that of an equal
     * GuestSettings.
     */
    override fun toString(): String {
        return "GuestSettings(RECALL=" + RECALL + ", SVTIG=" + SVTIG + ", HAZARDLIGHT=" + HAZARDLIGHT + ", TRIP=" + TRIP +
                ", CARLOCK=" + CARLOCK + ", BRAVORIX=" + BRAVORIX + ", PERIODICINSPECTION=" + PERIODICINSPECTION +
                ", VEHICLELOCATION=" + VEHICLELOCATION + ")"
    }
}
