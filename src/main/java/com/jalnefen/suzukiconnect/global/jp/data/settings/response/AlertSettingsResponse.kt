/*
 * Gson model for the alert-settings reply, with errors beside a result whose data holds vehicle
 * settings, the selected contract ID and the alert list. Each getter uses !!, so it throws
 * NullPointerException when its field never arrived in the JSON.
 */
package com.jalnefen.suzukiconnect.global.jp.data.settings.response

import com.google.gson.annotations.SerializedName
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.settings.SettingVehicleData
import java.math.BigInteger
import java.util.ArrayList

class AlertSettingsResponse {

    @SerializedName("result")
    private var result: Result? = null

    /**
     * Defaults to an empty list, so an absent errors key reads as empty instead of null.
     */
    @SerializedName("errors")
    var error: List<ErrorResponse.Error> = ArrayList()

    fun getResult(): Result = result!!

    fun setResult(result: Result) {
        this.result = result
    }

    class Result {
        @SerializedName("data")
        private var data: Data? = null

        @SerializedName("message")
        private var message: String? = null

        @SerializedName("title")
        private var title: String? = null

        fun getData(): Data = data!!

        fun getMessage(): String = message!!

        fun getTitle(): String = title!!

        fun setData(data: Data) {
            this.data = data
        }

        fun setMessage(message: String) {
            this.message = message
        }

        /**
         * Despite the parameter name, this writes the title field.
         */
        fun setTitle(message: String) {
            title = message
        }

    }

    class Data {

        @SerializedName("VEHICLE_DATA")
        var vehicleList: SettingVehicleData? = null

        /**
         * Stays zero when the reply omits selectedContractId.
         */
        @SerializedName("selectedContractId")
        var selectedContractId: BigInteger = BigInteger.ZERO

        @SerializedName("ALERT_DETAILS")
        var alertList: ArrayList<Alert> = ArrayList()

    }
}
