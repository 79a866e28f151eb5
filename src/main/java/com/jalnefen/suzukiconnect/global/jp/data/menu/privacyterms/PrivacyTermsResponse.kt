package com.jalnefen.suzukiconnect.global.jp.data.menu.privacyterms

import com.google.gson.annotations.SerializedName

data class PrivacyTermsResponse(
    @SerializedName("errors")
    var errors: List<Any>? = null,
    @SerializedName("result")
    var result: Result? = null
) {
    data class Result(
        @SerializedName("message")
        var message: String?,
        @SerializedName("title")
        var title: String?,
        @SerializedName("data")
        var `data`: Data?
    ) {
        data class Data(
            @SerializedName("privacyPolicy")
            var privacyPolicy: String?,
            @SerializedName("copyRight")
            var copyRight: String?,
            @SerializedName("primaryTnc")
            var primaryTnc: String?,
            @SerializedName("secondaryTnc")
            var secondaryTnc: String?,
            @SerializedName("privacyPolicyUrl")
            var privacyPolicyUrl: String?,
            @SerializedName("copyRight_Android")
            var copyRightUrl: String?,
            @SerializedName("primaryTncUrl")
            var primaryTncUrl: String?,
            @SerializedName("secondaryTncUrl")
            var secondaryTncUrl: String?,
            @SerializedName("faq_url")
            var faqUrl: String?
        )
    }
}
