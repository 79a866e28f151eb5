/*
 * Gson model of an account settings reply: a result with message, title and data holding END_DATE
 * and STATUS, plus a typed errors list.
 */
package com.jalnefen.suzukiconnect.global.jp.data.menu.profile

import com.google.gson.annotations.SerializedName
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse

class AccountSettingsResponse {

    /**
     * Because result is lateinit, reading it throws if parsing never assigned it.
     */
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

        @SerializedName("END_DATE")
        var endDate: String? = null

        @SerializedName("STATUS")
        var status: Int? = 0

    }
}
