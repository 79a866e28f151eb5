/*
 * Holds one vehicle status snapshot that Gson fills from a sign-in response, with each property
 * bound to its JSON key by @SerializedName rather than by its Kotlin name, so keys such as "GPS"
 * and "latestGPS" must match exactly, including case. Every field is a mutable var, and most are
 * nullable so that absent keys read as null.
 */
package com.jalnefen.suzukiconnect.global.jp.data.signin.response

import com.google.gson.annotations.SerializedName

/**
 * The two GP lists are declared non-null, but the class has no no-arg constructor, so Gson builds
 * it without running Kotlin's null checks, and a missing "GPS" or "latestGPS" key can still leave
 * null there. Status flags arrive as Strings, not Booleans, and mileage is a String while drv_km
 * is a Double. The generated copy() keeps the same list instances, so changing a copied list also
 * changes the original's.
 */
data class UserData(
    @SerializedName("fuel")
    var fuel: Int?,
    @SerializedName("drv_km")
    var drv_km: Double?,
    @SerializedName("GPS")
    var gpsCoordinates: ArrayList<GP>,
    @SerializedName("latestGPS")
    var latestGPS: ArrayList<GP>,
    @SerializedName("ignition_status")
    var ignition_status: String?,
    @SerializedName("opendoor_st")
    var opendoor_st: String?,
    @SerializedName("hzrd_st")
    var hzrd_st: String?,
    @SerializedName("doorlock_st")
    var doorlock_st: String?,
    @SerializedName("doorLockedRemotely")
    var doorLockedRemotely: String?,
    @SerializedName("dcmdomat_st")
    var dcmdomat_st: String?,
    @SerializedName("hazardOnTimer")
    var hazardOnTimer: Int?,
    @SerializedName("doorLockPending")
    var doorLockPending: String?,
    @SerializedName("doorUnLockPending")
    var doorUnLockPending: String?,
    @SerializedName("finderONPending")
    var finderONPending: String?,
    @SerializedName("hazardOffPending")
    var hazardOffPending: String?,
    @SerializedName("lastTempPref")
    var lastTempPref: String?,
    @SerializedName("driving_range")
    var driving_range: Int?,
    @SerializedName("mileage")
    var mileage: String?,
    @SerializedName("acOpsAllowed")
    var acOpsAllowed: Boolean?,
    @SerializedName("acOn_st")
    var acOn_st: String?,
    @SerializedName("rEngineOn_st")
    var rEngineOn_st: String?,
    @SerializedName("defoggerOn_st")
    var defoggerOn_st: String?,
    @SerializedName("defrosterOn_st")
    var defrosterOn_st: String?,
    @SerializedName("averageConsumption")
    var averageConsumption: String?,
    @SerializedName("hTimer")
    var hTimer: Int?,
    @SerializedName("viewFlag")
    var viewFlag: String?,
    @SerializedName("lcsBlur")
    var lcsBlur: String?,
    @SerializedName("acONPending")
    var acONPending: String?,
    @SerializedName("acOFFPending")
    var acOFFPending: String?,
    @SerializedName("realTimeOpsPending")
    var realTimeOpsPending: String?,
    @SerializedName("tempChangePending")
    var tempChangePending: String?,
    @SerializedName("rDefoggerOFFPending")
    var rDefoggerOFFPending: String?,
    @SerializedName("rDefrosterONPending")
    var rDefrosterONPending: String?,
    @SerializedName("rDefrosterOFFPending")
    var rDefrosterOFFPending: String?
)
