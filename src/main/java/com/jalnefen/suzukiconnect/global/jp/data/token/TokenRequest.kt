/*
 * Gson request body with client_id, client_secret and grant_type keys, all nullable constructor
 * arguments with no defaults.
 */
package com.jalnefen.suzukiconnect.global.jp.data.token

import com.google.gson.annotations.SerializedName

data class TokenRequest (
    @SerializedName("client_id") var clientId : String?,
    @SerializedName("client_secret") var clientSecret : String?,
    @SerializedName("grant_type") var grantType : String?
    )
