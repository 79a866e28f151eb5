/*
 * Builds the request body for a climate command, serialized by Gson. Default Gson omits null
 * properties, so setting only acRequest = 1 sends {"acRequest":1}.
 */
package com.jalnefen.suzukiconnect.global.jp.data.dashboard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BravoRixRequest {
    @Expose
    @SerializedName("acRequest")
    var acRequest: Int? = null

    @Expose
    @SerializedName("defoggerRequest")
    var defoggerRequest: Int? = null

    @Expose
    @SerializedName("defrosterRequest")
    var defrosterRequest: Int? = null

    @Expose
    @SerializedName("temperature")
    var temperature: Double? = null
}
