/*
 * Gson maps a JSON reply about secondary guest users onto these nested classes, which hold data
 * and no logic. The outer object carries an optional error list and an optional result. The result
 * holds a message, a title and a data block, and that block holds a contract ID, default settings
 * and a list of guest users. Every constructor parameter has a default, so Kotlin emits a
 * no-argument constructor and keys missing from the JSON keep their defaults; a key sent as JSON
 * null still sets null.
 */
package com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting

import com.google.gson.annotations.SerializedName
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import java.math.BigInteger

/**
 * Both fields are nullable, so callers must check errors and result separately before reading
 * either.
 */
class SecondaryGuestUserResponse(
    @SerializedName("errors")
    var errors: List<ErrorResponse.Error>? = null,

    @SerializedName("result")
    var result: Result? = null

) {

    data class Result(
        @SerializedName("message")
        var message: String? = null,

        @SerializedName("title")
        var title: String? = null,

        @SerializedName("data")
        var data: Data? = null
    )

    /**
     * BigInteger reads numeric IDs of any length without overflowing.
     */
    data class Data(
        @SerializedName("CONTRACT_ID")
        val contractID: BigInteger? = null,

        @SerializedName("DEFAULT_SETTINGS")
        var DEFAULTSETTINGS: DEFAULTSETTINGS? = DEFAULTSETTINGS(),

        @SerializedName("GUEST_USER_DETAILS")
        val guestUserDetails: List<GuestUserDetail>? = null
    )

    /**
     * vehicleStatusId stays at -1 when its key is absent, and the role list and both settings
     * objects start non-null.
     */
    data class GuestUserDetail(
        @SerializedName("INVITED_UNIQUE_ID")
        val invitedUniqueID: BigInteger? = null,

        @SerializedName("INVITED_NAME")
        val invitedName: String? = null,

        @SerializedName("INVITED_EMAIL_ID")
        val invitedEmailID: String? = null,

        @SerializedName("IS_VERIFIED")
        val isVerified: Long? = null,

        @SerializedName("status")
        val status: String? = null,

        @SerializedName("EXPIRY_DATETIME")
        val expireDateTime: String? = null,

        @SerializedName("VEHICLE_STATUS_MAPPING_ID")
        val vehicleStatusId: Int?=-1,

        @SerializedName("P_CUSTOMER_NAME")
        var PCUSTOMERNAME: String? = null,

        @SerializedName("ROLE_ID")
        var ROLEID: ArrayList<Int> = arrayListOf(),

        @SerializedName("ALERT_SETTINGS")
        var ALERTSETTINGS: AlertSettings? = AlertSettings(),

        @SerializedName("GUEST_SETTINGS")
        var GUESTSETTINGS: GuestSettings? = GuestSettings()
    )

    /**
     * Each key holds one Int per feature; BRAVORIX is filled from the REMOTE_AC key.
     */
    data class DEFAULTSETTINGS(

        @SerializedName("VEHICLE_LOCATION")
        var VEHICLELOCATION: Int? = null,

        @SerializedName("TRIP")
        var TRIP: Int? = null,

        @SerializedName("RECALL")
        var RECALL: Int? = null,

        @SerializedName("SVT_IG")
        var SVTIG: Int? = null,

        @SerializedName("CARLOCK")
        var CARLOCK: Int? = null,

        @SerializedName("HAZARD_LIGHT")
        var HAZARDLIGHT: Int? = null,

        @SerializedName("REMOTE_AC")
        var BRAVORIX: Int? = null,

        @SerializedName("PERIODIC_INSPECTION")
        var PERIODICINSPECTION: Int? = null
    )
}
