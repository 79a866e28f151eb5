/*
 * Pairs a nullable user id with a nullable notify value.
 */
package com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.request

class CustomNotifyList(
    var userId: Int?,
    var notify: Int?
)
