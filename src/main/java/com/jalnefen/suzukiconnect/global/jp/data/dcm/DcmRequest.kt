/*
 * Carries one contract ID, serialized under the contract_id key.
 */
package com.jalnefen.suzukiconnect.global.jp.data.dcm

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

class DcmRequest(
    @SerializedName("contract_id")
    var contract_id: BigInteger? = null
)
