/*
 * Pairs the data payload with a message string, keyed by property name.
 */
package com.jalnefen.suzukiconnect.global.jp.data.forgotpassword

data class GetNumberResult(
    val data: GetNumberData,
    val message: String
)
