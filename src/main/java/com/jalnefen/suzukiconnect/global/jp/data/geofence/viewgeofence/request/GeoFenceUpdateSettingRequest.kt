/*
 * Flat Gson request body that pairs a contract id and a geofence id with one notify value, without
 * the nested GEOFENCE wrapper the delete request uses.
 */
package com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.math.BigInteger

class GeoFenceUpdateSettingRequest {
    @SerializedName("contractID")
    @Expose
    var contractID: BigInteger? = null

    @SerializedName("geofenceID")
    @Expose
    var geofenceID: BigInteger? = null

    @SerializedName("notify")
    @Expose
    var notify: Int? = null
}
