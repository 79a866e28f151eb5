/*
 * Models a latitude/longitude pair that Gson parses as nullable doubles.
 */
package com.jalnefen.suzukiconnect.global.jp.data.signin.response

import com.google.gson.annotations.SerializedName

data class GP(
    @SerializedName("latitude")
    var latitude:Double?,
    @SerializedName("longitude")
    var longitude:Double?
) {}
