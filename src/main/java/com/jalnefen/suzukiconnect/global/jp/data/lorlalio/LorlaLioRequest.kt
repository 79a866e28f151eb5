/*
 * Gson request body carrying the mPin and cPin strings and the rpin_required integer, all
 * nullable.
 */
package com.jalnefen.suzukiconnect.global.jp.data.lorlalio

import com.google.gson.annotations.SerializedName

data class LorlaLioRequest(
    @SerializedName("mPin")
    var mPin: String?,
    @SerializedName("cPin")
    var cPin: String?,
    @SerializedName("rpin_required")
    var rpin_required: Int?
)
