/*
 * Builds a request body whose contract_id list serializes as JSON numbers, so [12345] gives
 * {"contract_id":[12345]}.
 */
package com.jalnefen.suzukiconnect.global.jp.data.dashboard

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

class VehicleIdentifiedRequest(
    @SerializedName("contract_id")
    var contract_id: ArrayList<BigInteger>? = null,
)
