/*
 * Gson target for the terms-and-conditions refresh reply: a nullable Result with a message and
 * title, plus an "errors" list.
 */
package com.jalnefen.suzukiconnect.global.jp.data.termandcondition

import com.google.gson.annotations.SerializedName
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse

class RefreshTCResponse {

    @SerializedName("result")
    var result: Result? = null

    /**
     * Defaults to an empty list, so a missing key means no errors.
     */
    @SerializedName("errors")
    var errorData: List<ErrorResponse.Error> = ArrayList()

    class Result {

        @SerializedName("message")
        var message: String? = null

        @SerializedName("title")
        var title: String? = null
    }
}
