/*
 * No SerializedName is used, so JSON keys must match these names.
 */
package com.jalnefen.suzukiconnect.global.jp.data.forgotpassword

data class GetNumberData(
    val CC_PHONE_NUM: String,
    val CC_STATUS: Int,
    val CC_TYPE: String
)
