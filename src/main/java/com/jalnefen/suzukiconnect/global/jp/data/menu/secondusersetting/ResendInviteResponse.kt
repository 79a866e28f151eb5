/*
 * Gson reads the reply to a resend request: optional errors, or a result whose data carries a
 * single token field.
 */
package com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting

import com.google.gson.annotations.SerializedName
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse

class ResendInviteResponse (
    @SerializedName("errors")
    var errors: List<ErrorResponse.Error>? = null,

    @SerializedName("result")
    var result: Result? = null) {

    data class Result (

        @SerializedName("message")
        var message: String? = null,

        @SerializedName("title")
        var title: String? = null,

        @SerializedName("data")
        var data: Data? = null
    )

    /**
     * With no SerializedName, urlTkn matches only the JSON key spelled exactly urlTkn.
     */
    data class Data (
        val urlTkn: String? = null
    )
}
