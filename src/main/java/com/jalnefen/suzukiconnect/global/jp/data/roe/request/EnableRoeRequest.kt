/*
 * Gson request body pairing an event date and odometer reading, both kept as strings, with a
 * contract ID.
 */
package com.jalnefen.suzukiconnect.global.jp.data.roe.request

import com.google.gson.annotations.SerializedName

import java.math.BigInteger

class EnableRoeRequest(
    @SerializedName("eventDate")
    var eventDate: String? = null,
    @SerializedName("contractID")
    var contractID: BigInteger? = null,
    @SerializedName("odometerReading")
    var odometerReading: String? = null,

)
