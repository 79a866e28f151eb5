package model

import com.google.gson.annotations.SerializedName
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse

/** A reply that carries only a title and message (logout, account deletion, flag updates). */
class BaseResponse {
    @SerializedName("errors")
    var error: List<ErrorResponse.Error> = ArrayList()

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("title") var title: String? = null
        @SerializedName("message") var message: String? = null
    }
}
