/*
 * Describes, for Gson, a JSON reply made of a result envelope (data, message, title) and an errors
 * list. The data holds a driver report and a list of trip records, and both the report and the
 * trip coordinates reuse types from AldeNexResponse.
 */
package com.jalnefen.suzukiconnect.global.jp.data.aldenex

import com.google.gson.annotations.SerializedName
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import java.math.BigInteger

class AldeNexDetailsResponse {
    /**
     * If the JSON has no result key, Gson leaves this unset, and reading it then throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("result")
    lateinit var result: Result

    @SerializedName("errors")
    var error: List<ErrorResponse.Error> = mutableListOf()

    class Result {
        @SerializedName("data")
        var data: Data? = null

        @SerializedName("message")
        var message: String? = null

        @SerializedName("title")
        var title: String? = null
    }

    class Data {

        @SerializedName("driverReport")
        var driverReport: AldeNexResponse.DriverReportModel? = null

        @SerializedName("tripDetails")
        var tripDetails: List<TripDetails>? = null
    }

    class TripDetails{
        @SerializedName("avgConsumption")
        var avgConsumption: String? = null

        /**
         * BigInteger holds contract and trip IDs of any length without overflow.
         */
        @SerializedName("contractID")
        var contractID: BigInteger? = null

        @SerializedName("endTime")
        var endTime: String? = null

        @SerializedName("mnth")
        var mnth: String? = null

        @SerializedName("startTime")
        var startTime: String? = null

        @SerializedName("tripDate")
        var tripDate: String? = null

        @SerializedName("tripDetailsID")
        var tripDetailsID: BigInteger? = null

        /**
         * Distance is read as a String here, while AldeNexResponse.TripModel reads the same key as
         * a Double.
         */
        @SerializedName("tripDistance")
        var tripDistance: String? = null

        @SerializedName("trip_duration")
        var tripDuration: String? = null

        /**
         * Starts as an empty list, which stays in place when the key is absent.
         */
        @SerializedName("startPosition")
        var startPositionList : MutableList<AldeNexResponse.LocationCoordinateModel>? = ArrayList()

        @SerializedName("endPosition")
        var endPositionList : MutableList<AldeNexResponse.LocationCoordinateModel>? = ArrayList()

    }
}
