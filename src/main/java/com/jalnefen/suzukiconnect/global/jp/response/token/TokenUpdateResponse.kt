/*
 * Wraps a token update reply, holding a result object and a list of errors behind explicit getters
 * and setters.
 */
package com.jalnefen.suzukiconnect.global.jp.response.token

import com.google.gson.annotations.SerializedName
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import java.util.ArrayList

class TokenUpdateResponse {

    @SerializedName("result")
    private var result: Result? = null

    /**
     * This starts as an empty list, so getError returns an empty list when the errors key is
     * absent.
     */
    @SerializedName("errors")
    private var errorData: List<ErrorResponse.Error> = ArrayList()

    /**
     * Throws NullPointerException while result is null, for example when the JSON had no result
     * key.
     */
    fun getResult(): Result {
        return result!!
    }

    fun setResult(result: Result) {
        this.result = result
    }

    fun getError(): List<ErrorResponse.Error> {
        return errorData
    }

    fun setError(errorData: List<ErrorResponse.Error>) {
        this.errorData = errorData
    }
}
