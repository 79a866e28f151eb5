package com.jalnefen.suzukiconnect.global.jp.api.base

import com.google.gson.annotations.SerializedName

/**
 * The server's error envelope: {"errors":[{"responseCode","errorTitle","errorMessage"}]}.
 */
class ErrorResponse(
    @SerializedName("errors") var error: List<Error> = ArrayList()
) {
    class Error(
        @SerializedName("responseCode") var responseCode: Int = 0,
        @SerializedName("errorTitle") var errorTitle: String = "",
        @SerializedName("errorMessage") var errorMessage: String = "",
        @SerializedName("message") var message: String? = null,
        /** Start time of the AC event that blocks a new remote AC request (code 111053). */
        @SerializedName("acEventStartTime") var acEventStartTime: String? = null
    )
}
