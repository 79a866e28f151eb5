/*
 * Gson model of a profile reply: an untyped errors list and a result whose data carries name, name
 * pronunciation, mail, mobile and a REMOTE_PIN integer, all nullable.
 */
package com.jalnefen.suzukiconnect.global.jp.data.menu.profile

import com.google.gson.annotations.SerializedName

data class ProfileDetailsResponse(
    @SerializedName("errors")
    var errors: List<Any>? = null,
    @SerializedName("result")
    var result: Result? = null
) {
    data class Result(
        @SerializedName("message")
        var message: String?,
        @SerializedName("title")
        var title: String?,
        @SerializedName("data")
        var `data`: Data?
    ) {
        /**
         * The JSON key REMOTE_PIN is read into remotePinEnabled as a nullable Int, not a Boolean.
         */
        data class Data(
            @SerializedName("userName")
            var userName: String?,
            @SerializedName("namePronounciation")
            var namePronounciation: String?,
            @SerializedName("mailID")
            var mailID: String?,
            @SerializedName("mobile")
            var mobile: String?,
            @SerializedName("REMOTE_PIN")
            var remotePinEnabled: Int?
        )
    }
}
