/*
 * Gson model of the reply to setting an mPin: a Result that wraps Data plus a message and title,
 * next to a list of ErrorResponse.Error entries. Callers read it through getters, and the setters
 * let code build or replace parts after parsing.
 */
package com.jalnefen.suzukiconnect.global.jp.data.lorlalio

import com.google.gson.annotations.SerializedName
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import java.math.BigInteger

class SetMPinResponse {
    @SerializedName("result")
    private var result: Result? = null

    @SerializedName("errors")
    private var errorData: List<ErrorResponse.Error> = ArrayList()

    fun getError(): List<ErrorResponse.Error> = errorData

    fun getResult(): Result? = result

    fun setError(errorData: List<ErrorResponse.Error>) {
        this.errorData = errorData
    }

    fun setResult(result: Result) {
        this.result = result
    }

    class Result {
        @SerializedName("data")
        private var data: Data? = null

        @SerializedName("message")
        private var message: String? = null

        @SerializedName("title")
        private var title: String? = null

        fun getData(): Data? = data

        /**
         * Uses !!, so it throws NullPointerException when the reply had no message; getTitle below
         * behaves the same.
         */
        fun getMessage(): String = message!!

        fun getTitle(): String = title!!

        fun setData(data: Data) {
            this.data = data
        }

        fun setMessage(message: String) {
            this.message = message
        }

        fun setTitle(message: String) {
            title = message
        }
    }

    class Data {
        @SerializedName("responseCode")
        var responseCode: Int? = null

        @SerializedName("contract_Id")
        var contractId: BigInteger? = null

        @SerializedName("msg")
        var msg: String? = null

        @SerializedName("RPIN")
        var RPIN: Int? = null

        @SerializedName("rpin_key")
        var rpin_key: String? = null
    }
}
