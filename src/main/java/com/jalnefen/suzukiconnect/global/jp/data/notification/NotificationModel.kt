/*
 * Holds one notification as a Serializable data class so it can be passed whole; equality compares
 * every constructor field, and only isRead and vehicleModel have defaults.
 */
package com.jalnefen.suzukiconnect.global.jp.data.notification

import java.io.Serializable
import java.math.BigInteger

data class NotificationModel(
    var id: Int,
    var messageId: Long,
    var contractId: BigInteger,
    var title: String,
    var desc: String,
    var time: String,
    var utcTime: String,
    var vehicle: String,
    var recallUrl: String,
    var isRead: Boolean = false,
    var vehicleModel: String? = "",
    var eCallStatus: Int?,
    var recallTitle: String,
    var recallMessage: String
) : Serializable {
}
