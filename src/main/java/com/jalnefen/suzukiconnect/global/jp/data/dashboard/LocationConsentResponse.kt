package com.jalnefen.suzukiconnect.global.jp.data.dashboard

import com.google.gson.annotations.SerializedName
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse

class LocationConsentResponse {
    @SerializedName("errors")
    var error: List<ErrorResponse.Error> = ArrayList()

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("title") var title: String? = null
        @SerializedName("message") var message: String? = null
    }
}
