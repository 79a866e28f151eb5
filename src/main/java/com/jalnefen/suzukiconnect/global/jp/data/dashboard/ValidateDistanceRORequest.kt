/*
 * Builds a request body pairing an operation string with a GPS list of coordinate points.
 */
package com.jalnefen.suzukiconnect.global.jp.data.dashboard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ValidateDistanceRORequest {
    @Expose
    @SerializedName("GPS")
    var gps: ArrayList<Gp>? = null

    @Expose
    @SerializedName("operation")
    var operation: String? = null

    /**
     * Both coordinates are required constructor arguments but may be null. Gson writes
     * {"latitude":10.5,"longitude":20.25} and by default drops a null coordinate.
     */
    class Gp(
        @Expose
        @SerializedName("latitude")
        var latitude: Double?,

        @Expose
        @SerializedName("longitude")
        var longitude: Double?,
    )
}
