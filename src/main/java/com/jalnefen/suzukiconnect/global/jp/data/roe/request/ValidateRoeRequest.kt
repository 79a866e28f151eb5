/*
 * Gson request body sending ct, the device OS and a list of GPS points.
 */
package com.jalnefen.suzukiconnect.global.jp.data.roe.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ValidateRoeRequest {
    @SerializedName("ct")
    @Expose
    var ct: String? = null

    @SerializedName("deviceOS")
    @Expose
    var deviceOS: String? = null

    /**
     * Serialized under the uppercase key GPS.
     */
    @SerializedName("GPS")
    @Expose
    var gps: ArrayList<Gp>? = null

    /**
     * One point: latitude, longitude and a string timestamp under ts.
     */
    class Gp(
        @SerializedName("latitude")
        @Expose
        var latitude: Double?,
        @SerializedName("longitude")
        @Expose
        var longitude: Double?,
        @SerializedName("ts")
        @Expose
        var ts: String?
    )
}
