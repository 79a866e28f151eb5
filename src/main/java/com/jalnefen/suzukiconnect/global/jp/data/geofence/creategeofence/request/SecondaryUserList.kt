/*
 * Holds one secondary user's mobile number, id, name and notify flag.
 */
package com.jalnefen.suzukiconnect.global.jp.data.geofence.creategeofence.request

class SecondaryUserList(var mobileNo: String?, var userId: Int?, var customerName: String?, var notify: Int?) {}
