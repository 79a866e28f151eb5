/*
 * Gson maps each field to its annotated JSON key; alertId and messageID start at 0, not null, so
 * default Gson output still includes them.
 */
package com.jalnefen.suzukiconnect.global.jp.data.notification

import com.google.gson.annotations.SerializedName

import java.math.BigInteger

class MarkReadRequest {
    @SerializedName("contractID")
    var contractID: BigInteger? = null

    @SerializedName("isAllMarkRead")
    var isAllMarkRead = false

    @SerializedName("messageDate")
    var messageDate: String? = null

    @SerializedName("alert_id")
    var alertId: Int? = 0

    @SerializedName("messageID")
    var messageID: Int? = 0
}
