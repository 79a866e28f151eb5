/*
 * Gson-mapped request body for creating a geofence: a GEOFENCE object holding the area's centre,
 * radius, label, area flags, time window and notify days, plus a notifyDetails list of per-user
 * notify flags. Callers fill the mutable fields after construction. Every field starts null, so
 * under Gson's default null handling any field left unset is omitted from the JSON.
 */
package com.jalnefen.suzukiconnect.global.jp.data.geofence.creategeofence.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.math.BigInteger

class GeoFenceCreateRequest {

    @Expose
    @SerializedName("GEOFENCE")
    var gEOFENCE: GEOFENCE? = null

    @Expose
    @SerializedName("notifyDetails")
    var notifyDetails: ArrayList<NotifyDetail>? = null

    class GEOFENCE {
        @Expose
        @SerializedName("contract_id")
        var contractId: BigInteger? = null

        @Expose
        @SerializedName("gf_id")
        var gfId: BigInteger? = null

        @Expose
        @SerializedName("gf_label")
        var gfLabel: String? = null

        @Expose
        @SerializedName("c_lon")
        var cLon: Double? = null

        @Expose
        @SerializedName("c_lat")
        var cLat: Double? = null

        @Expose
        @SerializedName("c_radius")
        var cRadius: Double? = null

        @Expose
        @SerializedName("area_non_ext")
        var areaNonExt: Int? = null

        @Expose
        @SerializedName("area_in")
        var areaIn: Int? = null

        @Expose
        @SerializedName("area_out")
        var areaOut: Int? = null

        @Expose
        @SerializedName("opr")
        var opr: String? = null

        @Expose
        @SerializedName("gf_type")
        var gfType: String? = null

        @Expose
        @SerializedName("time_start")
        var timeStart: String? = null

        @Expose
        @SerializedName("time_end")
        var timeEnd: String? = null

        @Expose
        @SerializedName("notify_days")
        var notifyDays: String? = null

    }

    /**
     * The constructor arguments only seed the two mutable properties, which Gson then writes as
     * userId and notify.
     */
    class NotifyDetail(userId: Int?, notify: Int?) {

        @Expose
        @SerializedName("userId")
        var userId: Int? = userId

        @Expose
        @SerializedName("notify")
        var notify: Int? = notify

    }
}
