package com.jalnefen.suzukiconnect.global.jp.data.alertnotification

/** Which notification-centre tabs still hold unread messages. */
class ReadUnReadStatus {
    var operationsReadStatus: Boolean = false
    var securityReadStatus: Boolean = false
    var othersReadStatus: Boolean = false
    var geofenceReadStatus: Boolean = false
}
