/*
 * Holds a contract ID, an invited name and mail ID, and nested guest settings, each written under
 * the JSON key named in its SerializedName.
 */
package com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.math.BigInteger

/**
 * Only GUESTSETTINGS is mutable and starts as a new GuestSettings, so settings can be filled in
 * after construction; the other fields default to null.
 */
data class SendInviteRequest(
        @Expose
        @SerializedName("GUEST_SETTINGS")
        var GUESTSETTINGS: GuestSettings? = GuestSettings(),
        @Expose
        @SerializedName("contractID")
        val contractID: BigInteger? = null,
        @Expose
        @SerializedName("invitedName")
        val invitedName: String? = null,
        @Expose
        @SerializedName("invitedMailID")
        val invitedMailID: String? = null
)
