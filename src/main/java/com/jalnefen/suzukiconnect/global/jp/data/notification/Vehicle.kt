/*
 * Describes one selectable vehicle; data-class equality compares all seven fields, including
 * selected.
 */
package com.jalnefen.suzukiconnect.global.jp.data.notification

data class Vehicle(var contractId: String,var vehicleName:String,var vehileNum: String,var selected: Boolean, var isPrimary: Boolean, var eCall: Int,var vehicleImage: String)
