/*
 * Describes one vehicle entry of the sign-in response for Gson to fill in. Each property maps to
 * the JSON key in its @SerializedName, which is why Kotlin names may differ from the keys.
 */
package com.jalnefen.suzukiconnect.global.jp.data.signin.response

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

/**
 * CONTRACT_ID is a BigInteger, so contract numbers larger than Long still parse without overflow.
 * callCenterDetails and dealerDetails reuse the same CallDetails type for their entries.
 */
data class PrimaryVehicleList(
    @SerializedName("CONTRACT_ID")
    var CONTRACT_ID: BigInteger?,
    @SerializedName("VEHICLE_VALIDATED")
    var VEHICLE_VALIDATED: Int?,
    @SerializedName("VRN")
    var VRN: String?,
    @SerializedName("VIN")
    var VIN: String?,
    @SerializedName("FUEL_TYPE")
    var fuelType: String?,
    @SerializedName("BrandCode")
    var brandCode: String?,
    @SerializedName("ECALL_FLAG")
    var ECALL_FLAG: Int?,
    @SerializedName("VEHICLE_IMAGE")
    var vehicleImage: String? = null,
    @SerializedName("callCenterDetails")
    var callCenterDetails:ArrayList<CallDetails>,
    @SerializedName("dealerDetails")
    var dealerDetails:ArrayList<CallDetails>,
    @SerializedName("DCM_STATUS")
    var DCM_STATUS: String,
    @SerializedName("ODOMETER_READING")
    var ODOMETER_READING: Int,
    @SerializedName("IS_IDENTIFIED")
    var isIdentified: Int?,
    @SerializedName("VIN_GEN")
    var vinGen: String?

)
