/*
 * Defines the Gson model for a JSON reply whose result envelope carries an optional data block and
 * whose errors list reports failures. The data block can hold role IDs, a driver report with
 * behaviour events, a status record under ROE_NEW, trips grouped by date, and a flat trip list.
 * Any nullable part stays null when its key is absent. LocationCoordinateModel and
 * DriverReportModel are also used by AldeNexDetailsResponse.
 */
package com.jalnefen.suzukiconnect.global.jp.data.aldenex

import com.google.gson.annotations.SerializedName
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import java.math.BigInteger

class AldeNexResponse {
    /**
     * Left unset when the key is missing, and reading it then throws.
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
        /**
         * Starts empty, so readers get an empty list rather than null when role_id is absent.
         */
        @SerializedName("role_id")
        var roleIds = ArrayList<Int>()

        @SerializedName("driverReport")
        var driverReport: DriverReportModel? = null

        @SerializedName("ROE_NEW")
        var roeNewModel: RoeNewModel? = null

        @SerializedName("tripDetails")
        var tripDetails: List<TripDetails>? = null

        @SerializedName("tripList")
        var tripList: List<TripModel>? = null

        @SerializedName("tripStartFrom")
        var tripStartFrom: String? = null
    }

    /**
     * Groups trips under one tripDate, unlike the flat tripList held directly in Data.
     */
    class TripDetails{


        @SerializedName("tripDate")
        var tripDate: String? = null

        @SerializedName("tripList")
        var tripList: List<TripModel>? = null
    }

    class TripModel {
        @SerializedName("avgConsumption")
        var avgConsumption: String? = null

        @SerializedName("contractID")
        var contractID: BigInteger? = null

        @SerializedName("endPosition")
        var endPositionList: MutableList<LocationCoordinateModel>? = null

        @SerializedName("endTime")
        var endTime: String? = null

        @SerializedName("startPosition")
        var startPositionList: MutableList<LocationCoordinateModel>? = null

        @SerializedName("startTime")
        var startTime: String? = null

        @SerializedName("tripDetailsID")
        var tripDetailsID: BigInteger? = null

        /**
         * Read as a Double here, while the details reply keeps the same key as a String.
         */
        @SerializedName("tripDistance")
        var tripDistance: Double? = null

        @SerializedName("trip_duration")
        var tripDuration: String? = null

        @SerializedName("tripEndTime")
        var tripEndTime: String? = null

        @SerializedName("tripStartTime")
        var tripStartTime: String? = null
    }

    /**
     * One point on a trip, optionally tagged with a behaviourID and a start time. Latitude and
     * longitude stay null if absent.
     */
    class LocationCoordinateModel {

        @SerializedName("behaviourID")
        var behaviourID: String? = null

        @SerializedName("latitude")
        var latitude: Double? = null

        @SerializedName("longitude")
        var longitude: Double? = null

        @SerializedName("startTime")
        var startTime: String? = null

        /**
         * Has no annotation, so Gson matches the key selected by field name. When that key is
         * absent, it stays false.
         */
        var selected:Boolean = false

    }

    class DriverReportModel {
        @SerializedName("drb_score")
        var drbScore: Int? = null

        @SerializedName("driverBehaviourDetails")
        var driverBehaviourDetails: List<DriverBehaviourDetails>? = null

        /**
         * The harsh event counts stay null, not zero, when the reply omits them.
         */
        @SerializedName("harsh_acc_count")
        var harshAccCount: Int? = null

        @SerializedName("harsh_break_count")
        var harshBreakCount: Int? = null
    }

    class RoeNewModel {
        @SerializedName("expiryDate")
        var expiryDate: String? = null

        /**
         * These flags and the status arrive as nullable Ints, not Booleans. remainingDays below is
         * a String, so any arithmetic needs parsing first.
         */
        @SerializedName("isRejectModeON")
        var isRejectModeON: Int? = null

        @SerializedName("isSconnectStopped")
        var isSconnectStopped: Int? = null

        @SerializedName("obtainedDate")
        var obtainedDate: String? = null

        @SerializedName("remainingDays")
        var remainingDays: String? = null

        @SerializedName("RoEStatus")
        var roEStatus: Int? = null
    }

    class DriverBehaviourDetails {
        @SerializedName("behaviourID")
        var behaviourID: String? = null

        /**
         * Same startPosition key as TripModel, but typed here as a read-only List.
         */
        @SerializedName("startPosition")
        var startPositionList: List<LocationCoordinateModel>? = null

        @SerializedName("startTime")
        var startTime: String? = null

        @SerializedName("tripID")
        var tripID: String? = null
    }


}
