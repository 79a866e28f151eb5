/*
 * Gson writes this body for resending a guest invitation, with IDs, e-mail, name, operation code
 * and guest settings.
 */
package com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.math.BigInteger

/**
 * Guest settings alone default to a new GuestSettings, not null, so Gson writes that key even when
 * none are passed.
 */
data class ResendInviteRequest(

    @Expose
    @SerializedName("CONTRACT_ID")
    val contractID: BigInteger? = null,

    @Expose
    @SerializedName("INVITED_UNIQUE_ID")
    val invitedUniqueID: BigInteger? = null,

    @Expose
    @SerializedName("INVITED_EMAIL_ID")
    val invitedMailID: String? = null,

    @Expose
    @SerializedName("operation")
    val operation: Int? = null,

    @Expose
    @SerializedName("GUEST_SETTINGS")
    var GUESTSETTINGS: GuestSettings? = GuestSettings(),

    @Expose
    @SerializedName("INVITED_NAME")
    val invitedName: String? =null
)
