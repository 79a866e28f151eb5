/*
 * Outer wrapper: result holds GetNumberResult, which holds GetNumberData and a message.
 */
package com.jalnefen.suzukiconnect.global.jp.data.forgotpassword

data class GetNumberResponse(
    val result: GetNumberResult
)
