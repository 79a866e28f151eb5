/*
 * Gson target for the create-geofence reply: an errors list, empty by default, and a result
 * carrying title, message and an empty data object.
 */
package com.jalnefen.suzukiconnect.global.jp.data.geofence.creategeofence.response

import com.google.gson.annotations.SerializedName
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse

class CreateGeofenceResponse {

    @SerializedName("errors")
    var error: List<ErrorResponse.Error> = ArrayList()

    /**
     * Reading result throws UninitializedPropertyAccessException if the reply JSON had no result.
     */
    @SerializedName("result")
    lateinit var result: Result

    class Result {

        @SerializedName("title")
        var title: String? = null

        @SerializedName("message")
        var message: String? = null

        @SerializedName("data")
        var data: Data? = null

    }

    class Data
}
