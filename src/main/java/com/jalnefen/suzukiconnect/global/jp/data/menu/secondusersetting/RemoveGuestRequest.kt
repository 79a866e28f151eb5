/*
 * Gson writes the two BigInteger ids as JSON numbers under CONTRACT_ID and INVITED_UNIQUE_ID, and
 * @Expose keeps them when Gson excludes unannotated fields.
 */
package com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.math.BigInteger

data class RemoveGuestRequest(
    @Expose
    @SerializedName("CONTRACT_ID")
    val contractID: BigInteger? = null,

    @Expose
    @SerializedName("INVITED_UNIQUE_ID")
    val invitedUniqueID: BigInteger? = null
)
