/*
 * Gson request body that sends a location-consent choice as an Int, with an optional consent id,
 * the contract id and the consent code.
 */
package com.jalnefen.suzukiconnect.global.jp.data.dashboard

import com.google.gson.annotations.SerializedName

data class LocationConsentRequest(
    @SerializedName("locationConsent") val locationConsent: Int,
    @SerializedName("consentId") val consentId: String?,
    @SerializedName("contract_id") val contractId: String,
    @SerializedName("consentCode") val consentCode: String
)
