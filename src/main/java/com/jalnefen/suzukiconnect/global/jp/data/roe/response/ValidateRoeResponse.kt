/*
 * Models the reply to validating RoE as read by Gson: result holds title, message and a data
 * object whose ROE_STATUS key maps to a record of ct, date, validateDate and an integer status.
 * Errors sit beside result, and the class extends app.base.ListHolder.
 */
package com.jalnefen.suzukiconnect.global.jp.data.roe.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse

class ValidateRoeResponse : app.base.ListHolder() {
    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("message")
        var message: String? = null

        @SerializedName("data")
        var roeDataResponse: RoeDataResponse? = null


        class RoeDataResponse {

            /**
             * Reads the upper-case ROE_STATUS key; this field and every field below are nullable,
             * so any may be absent.
             */
            @SerializedName("ROE_STATUS")
            @Expose
            val roeStatus: RoeStatus? = null

            class RoeStatus {

                @SerializedName("ct")
                @Expose
                val ct: String? = null

                @SerializedName("date")
                @Expose
                val date: String? = null

                @SerializedName("validateDate")
                @Expose
                val validateDate: String? = null

                @SerializedName("status")
                @Expose
                val status: Int? = null

            }
        }
    }
    /**
     * Starts as an empty list and stays so when errors is absent.
     */
    @SerializedName("errors")
    var errorData: List<ErrorResponse.Error> = ArrayList()
}
