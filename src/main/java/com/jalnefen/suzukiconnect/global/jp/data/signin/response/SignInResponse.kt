/*
 * Gson maps the sign-in reply here. Every field defaults to null, so any key absent from the JSON
 * stays null.
 */
package com.jalnefen.suzukiconnect.global.jp.data.signin.response

import com.google.gson.annotations.SerializedName
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse

/**
 * The access_token value lands in the property named tkn.
 */
data class SignInResponse (

	@SerializedName("errors") var errorData : List<ErrorResponse.Error>? = null,
	@SerializedName("result") var result : Result? = null,
	@SerializedName("access_token") var tkn : String? = null,
	@SerializedName("refresh_token") var refreshToken : String? = null
)
