/*
 * Wraps the RoE Data with the reply's message and title strings.
 */
package com.jalnefen.suzukiconnect.global.jp.data.roe.response

data class Result(
    val data: Data,
    val message: String,
    val title: String
)
