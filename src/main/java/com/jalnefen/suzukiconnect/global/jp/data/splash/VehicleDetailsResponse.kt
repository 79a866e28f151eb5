/*
 * Gson fills this holder from a JSON reply with a "result" object and an "errors" array. Callers
 * go from getResult to its Result, then to Data, which carries user details, vehicle data, a
 * message and a numeric response code.
 */
package com.jalnefen.suzukiconnect.global.jp.data.splash

import com.google.gson.annotations.SerializedName
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.signin.response.UserDetails
import com.jalnefen.suzukiconnect.global.jp.data.signin.response.VehicleData

class VehicleDetailsResponse {
    @SerializedName("result")
    private var result: Result? = null

    @SerializedName("errors")
    private var errorData: List<ErrorResponse.Error> = ArrayList()

    fun getError(): List<ErrorResponse.Error> = errorData

    /**
     * Uses !!, so this throws NullPointerException when the reply had no "result" and setResult
     * was never called.
     */
    fun getResult(): Result = result!!

    fun setError(errorData: List<ErrorResponse.Error>) {
        this.errorData = errorData
    }

    fun setResult(result: Result) {
        this.result = result
    }

    class Result {

        @SerializedName("message")
        var message: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("data")
        var data: Data? = null
    }

    class Data {

        @SerializedName("USER_DETAILS")
        var user_details: UserDetails? = null

        @SerializedName("msg")
        var msg: String? = null

        @SerializedName("responseCode")
        var responseCode: Int? = null

        @SerializedName("VEHICLE_DATA")
        var vehicle_data: VehicleData? = null
    }

}
