/*
 * Gson response model with an optional errors list and an optional result holding message, title
 * and nested data; every field defaults to null when its key is absent.
 */
package com.jalnefen.suzukiconnect.global.jp.data.mpin

import com.google.gson.annotations.SerializedName
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse

data class SollaRixResponse(
    @SerializedName(value = "errors")
    var errors: List<ErrorResponse.Error>? = null,
    @SerializedName(value = "result")
    var result: Result? = null
) {
    data class Result(
        @SerializedName(value = "message")
        var message: String? = null,
        @SerializedName(value = "title")
        var title: String? = null,
        @SerializedName(value = "data")
        var data: Data? = null,
    ){
        /**
         * A plain class rather than a data class, so it gets no generated equals or toString.
         */
        class Data {
            @SerializedName(value = "rpin_key")
            var rPinKey: String? = null
        }
    }
}
