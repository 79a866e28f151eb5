/*
 * Models the reply to enabling RoE as read by Gson: result wraps title, message and a data object
 * whose only field is a timer string, and errors sits beside result.
 */
package com.jalnefen.suzukiconnect.global.jp.data.roe.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse

class EnableRoeResponse {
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

            @SerializedName("timer")
            @Expose
            val enableTimer: String? = null


        }

    }
    /**
     * Starts as an empty list, so it stays empty when the errors key is absent.
     */
    @SerializedName("errors")
    var errorData: List<ErrorResponse.Error> = ArrayList()
}
