/*
 * Holds one secondary-vehicle entry from the sign-in response, filled by Gson from JSON. Each
 * constructor property is bound to a JSON key through @SerializedName, so the key strings must
 * match the server, not the Kotlin names. Most fields are nullable. The two CallDetails lists are
 * declared non-null, and vehicleImage defaults to null.
 */
package com.jalnefen.suzukiconnect.global.jp.data.signin.response

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

/**
 * The ID fields use BigInteger, so numeric JSON IDs of any size fit. callCenterDetails and
 * dealerDetails share the CallDetails element type.
 */
data class SecondaryVehicleList(@SerializedName("INVITED_UNIQUE_ID") var INVITED_UNIQUE_ID: BigInteger?,
                                @SerializedName("MOBILE_NO") var MOBILE_NO: String?,
                                @SerializedName("IS_VERIFIED") var IS_VERIFIED: Int?,
                                @SerializedName("CONTRACT_ID") var CONTRACT_ID: BigInteger?,
                                @SerializedName("P_CUSTOMER_NAME") var P_CUSTOMER_NAME: String?,
                                @SerializedName("VRN") var VRN: String?,
                                @SerializedName("BrandCode") var brandCode: String?,
                                @SerializedName("FUEL_TYPE") var fuelType: String?,
                                @SerializedName("callCenterDetails") var callCenterDetails:ArrayList<CallDetails>,
                               @SerializedName("dealerDetails") var dealerDetails:ArrayList<CallDetails>,
                                @SerializedName("VEHICLE_IMAGE") var vehicleImage:String? = null,
                                @SerializedName("IS_IDENTIFIED") var isIdentified:Int?,
                                @SerializedName("VIN_GEN") var vinGen: String?
)
