/*
 * Request body holding only an optional email, which defaults to null.
 */
package com.jalnefen.suzukiconnect.global.jp.data.ixmetia.request

data class CviStatusRequest (

    val email: String? = null
)
