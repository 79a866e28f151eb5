/*
 * Carries the status fields of a parsed RoE reply, with two JSON keys renamed; only
 * isSconnectStopped is nullable and reassignable.
 */
package com.jalnefen.suzukiconnect.global.jp.data.roe.response

import com.google.gson.annotations.SerializedName

data class Data(
    val RoEStatus: Int,
    val remainingDays: String,
    val expiryDate: String,
    val obtainedDate: String,
    val isFailed: Boolean,
    @SerializedName("RoeThreshold")
    val roeThreshold: String,
    @SerializedName("isSconnectStopped")
    var isSconnectStopped: Int? = null
)
