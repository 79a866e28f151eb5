/*
 * A data-class body with no @SerializedName, so Gson uses the property names mPin and bio_enabled
 * as JSON keys.
 */
package com.jalnefen.suzukiconnect.global.jp.data.dashboard

data class CalbeZoRequest(
    var mPin: String? = null,
    var bio_enabled: Int? = null
)
