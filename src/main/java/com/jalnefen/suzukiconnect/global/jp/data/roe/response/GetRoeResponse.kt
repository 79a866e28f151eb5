/*
 * Pairs the error list with the Result holding title, message and Data.
 */
package com.jalnefen.suzukiconnect.global.jp.data.roe.response

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse

data class GetRoeResponse(
    val errors: List<ErrorResponse.Error>,
    val result: Result
)
