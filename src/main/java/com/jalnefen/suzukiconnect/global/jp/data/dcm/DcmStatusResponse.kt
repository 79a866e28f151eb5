/*
 * Gson model for a reply whose result data carries a status string and an odometer reading, with
 * an errors list beside the result envelope.
 */
package com.jalnefen.suzukiconnect.global.jp.data.dcm

import com.google.gson.annotations.SerializedName
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse

class DcmStatusResponse {
    @SerializedName("result")
    lateinit var result: Result

    @SerializedName("errors")
    var error: List<ErrorResponse.Error> = mutableListOf()

    class Result {
        @SerializedName("data")
        var data: Data? = null

        @SerializedName("message")
        var message: String? = null

        @SerializedName("title")
        var title: String? = null
    }

    class Data {
        @SerializedName("DCM_STATUS")
        var DCM_STATUS: String? = null

        /**
         * Parsed as a whole-number Int. A missing key leaves it null.
         */
        @SerializedName("ODOMETER_READING")
        var ODOMETER_READING: Int? = null
    }
}
