/*
 * Holds the selected contract id from a token response, kept as a BigInteger.
 */
package com.jalnefen.suzukiconnect.global.jp.response.token

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

class Data {

    @SerializedName("selectedContractID")
    var selectedContractID: BigInteger? = null
}
