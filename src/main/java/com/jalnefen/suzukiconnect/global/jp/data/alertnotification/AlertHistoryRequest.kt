/*
 * Gson request body asking for one page of alert history, filtered by category and contract.
 */
package com.jalnefen.suzukiconnect.global.jp.data.alertnotification

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

data class AlertHistoryRequest(
    @SerializedName("pageNo") val pageNo: Int,
    @SerializedName("category") val category: Int,
    @SerializedName("contract_id") val contractId: BigInteger?
)
