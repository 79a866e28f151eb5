/*
 * Holds the JSON body of a vehicle health status reply for Gson to fill in. The reply nests from
 * the top-level result through Data to a list of VehicleHealthStatus entries. Each entry carries
 * its failure items, call center contacts and dealer contacts. Every field defaults to null, so a
 * key missing from the JSON leaves its field null, and readers must check each level before going
 * deeper.
 */
package com.jalnefen.suzukiconnect.global.jp.data.maintenance

import com.google.gson.annotations.SerializedName
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse

/**
 * The errors and result fields are filled independently, so either, both or neither may be set.
 */
class VehicleHealthStatusResponse(
    @SerializedName("errors")
    var errors: List<ErrorResponse.Error>? = null,
    @SerializedName("result")
    var result: Result? = null
) {
    data class Result(
        @SerializedName("message")
        var message: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("data")
        var data: Data? = null
    )

    /**
     * These keys are upper snake case, unlike most keys in this reply, so each SerializedName must
     * match the JSON exactly.
     */
    data class Data(
        @SerializedName("VRN")
        val vrn: String? = null,
        @SerializedName("VEHICLE_MODEL")
        val vehicleModel: String? = null,
        @SerializedName("VEHICLE_HEALTH_STATUS")
        val vehicleHealthStatus: List<VehicleHealthStatus>? = null
    )

    data class VehicleHealthStatus(
        @SerializedName("healthStatus")
        var healthStatus: Int? = null,
        @SerializedName("lastUpdatedTime")
        var lastUpdatedTime: String? = null,
        @SerializedName("drivableAdvice")
        var drivableAdvice: String? = null,
        @SerializedName("contactDetails")
        var contactDetails: List<Any>? = null,
        @SerializedName("failureItems")
        val failureItems: List<FailureItem>? = null,
        @SerializedName("callCenterDetails")
        var callCenterDetails: List<CallCenterDetail>? = null,
        @SerializedName("dealerDetails")
        var dealerDetails: List<DealerDetail>? = null,
        @SerializedName("ResultCode")
        var resultCode: String? = null
    )

    data class CallCenterDetail(
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("contactNo")
        var contactNo: String? = null
    )

    data class DealerDetail(
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("contactNo")
        var contactNo: String? = null,
        @SerializedName("address")
        var address: String? = null,
        @SerializedName("urlLink")
        var urlLink: String? = null,
        @SerializedName("urlLink2")
        var urlLink2: String? = null,
        @SerializedName("latitude")
        var latitude: String? = null,
        @SerializedName("longitude")
        var longitude: String? = null
    )

    data class FailureItem(
        @SerializedName("itemCode")
        var itemCode: String? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("explanation")
        val explanation: String? = null
    )
}
