/*
 * Maps a reply through Gson that holds an errors list and a result with just a message and a
 * title.
 */
package com.jalnefen.suzukiconnect.global.jp.data.dashboard

import com.google.gson.annotations.SerializedName
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse

class RemoteOperationResponse {
    @SerializedName("errors")
    var error: MutableList<ErrorResponse.Error> = mutableListOf()

    @SerializedName("result")
    private var resultValue: Result? = null

    /**
     * Throws NullPointerException when result was absent or null in the parsed body. setResult
     * replaces the stored value.
     */
    fun getResult(): Result = resultValue!!

    fun setResult(result: Result) {
        resultValue = result
    }

    class Result {
        @SerializedName("message")
        var message: String? = null

        @SerializedName("title")
        var title: String? = null
    }
}
