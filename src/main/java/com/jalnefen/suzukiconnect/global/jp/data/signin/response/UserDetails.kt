/*
 * Carries the user record of a sign-in response, which Gson fills by matching each JSON key to the
 * exact upper-case name in @SerializedName.
 */
package com.jalnefen.suzukiconnect.global.jp.data.signin.response

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

/**
 * All properties are nullable, so a missing key yields null; DEFAULT_CONTRACT_ID is a BigInteger,
 * allowing values beyond the Long range.
 */
data class UserDetails(

    @SerializedName("CUSTOMER_NAME")
    var CUSTOMER_NAME: String?,

    @SerializedName("FIRST_NAME_PRON")
    var FIRST_NAME_PRON: String?,

    @SerializedName("MOBILE_NO")
    var MOBILE_NO: String?,

    @SerializedName("MOBILE")
    var MOBILE: String?,

    @SerializedName("DEFAULT_CONTRACT_ID")
    var DEFAULT_CONTRACT_ID: BigInteger?,

    @SerializedName("EMAIL_ID")
    var EMAIL_ID: String?,

    @SerializedName("TC_FLAG_P_M")
    var TC_FLAG_P_M: Int?,

    @SerializedName("TC_FLAG_P_W")
    var TC_FLAG_P_W: Int?,

    @SerializedName("TC_FLAG_S_M")
    var TC_FLAG_S_M: Int?,

    @SerializedName("TC_FLAG_S_W")
    var TC_FLAG_S_W: Int?,


    @SerializedName("IS_TENTATIVE_USER")
    var IS_TENTATIVE_USER: Int?,

    @SerializedName("REMOTE_PIN")
    var REMOTE_PIN: Int?


)
