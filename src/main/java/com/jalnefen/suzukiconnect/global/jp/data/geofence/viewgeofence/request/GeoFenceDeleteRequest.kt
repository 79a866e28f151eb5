/*
 * Gson request body that names one geofence for deletion by contract and geofence id, both nested
 * under a top-level GEOFENCE object.
 */
package com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.math.BigInteger

class GeoFenceDeleteRequest {
    @SerializedName("GEOFENCE")
    @Expose
    var gEOFENCE: GEOFENCE? = null

    class GEOFENCE {
        @SerializedName("contractID")
        @Expose
        var contractID: BigInteger? = null

        @SerializedName("geofenceID")
        @Expose
        var geofenceID: BigInteger? = null
    }
}
