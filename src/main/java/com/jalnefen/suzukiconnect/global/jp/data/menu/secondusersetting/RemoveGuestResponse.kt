/*
 * Gson reads the reply to a guest removal into this shape: optional errors and an optional result.
 */
package com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting

import com.google.gson.annotations.SerializedName
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse

class RemoveGuestResponse (
    @SerializedName("errors")
    var errors: List<ErrorResponse.Error>? = null,

    @SerializedName("result")
    var result: Result? = null) {

    /**
     * Typed as Any, data takes whatever generic value Gson builds from the JSON, such as a map.
     */
    data class Result (

        @SerializedName("message")
        var message: String? = null,

        @SerializedName("title")
        var title: String? = null,

        @SerializedName("data")
        var data: Any? = null
    )
}
