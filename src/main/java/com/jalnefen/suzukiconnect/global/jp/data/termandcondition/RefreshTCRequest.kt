/*
 * Gson request body for a terms-and-conditions refresh, with the single key "update_key".
 */
package com.jalnefen.suzukiconnect.global.jp.data.termandcondition

import com.google.gson.annotations.SerializedName

class RefreshTCRequest(

    @SerializedName("update_key")
    var updateKey: String? = null
)
