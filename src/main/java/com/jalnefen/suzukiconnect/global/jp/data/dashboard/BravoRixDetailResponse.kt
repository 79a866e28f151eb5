/*
 * Maps a climate-detail reply onto objects through Gson, with result nesting a BravoRixDetailsData
 * that holds ClimateDetails, roleId and Threshold. Every nested member is nullable or has a
 * default, so a reply missing any key still parses, and readers must null-check each level from
 * result downward. Most climate flags arrive as strings, while the charge and charger states are
 * Int, the last temperature preference is Double and the hazard threshold is BigInteger.
 */
package com.jalnefen.suzukiconnect.global.jp.data.dashboard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import java.math.BigInteger

class BravoRixDetailResponse {
    @SerializedName("errors")
    var error: MutableList<ErrorResponse.Error> = mutableListOf()

    /**
     * Null when the reply has no result key, and there is no non-null accessor as in
     * CalbeZoResponse, so read it through safe calls.
     */
    @Expose
    @SerializedName("result")
    var result: Result? = null

    class Result {
        @Expose
        @SerializedName("data")
        var data: BravoRixDetailsData? = null

        @Expose
        @SerializedName("message")
        var message: String? = null

        @Expose
        @SerializedName("title")
        var title: String? = null

        class BravoRixDetailsData {
            @Expose
            @SerializedName("climateDetails")
            var climateDetails: ClimateDetails? = null

            /**
             * The JSON key is upper case ROLE_ID. A number list such as [1, 2] becomes List<Int>,
             * and a fractional entry like 1.5 fails the whole parse.
             */
            @Expose
            @SerializedName("ROLE_ID")
            var roleId: List<Int>? = null

            @Expose
            @SerializedName("threshold")
            var threshold: Threshold? = null
                /**
                 * Gson writes the backing field reflectively, so parsing still fills it. Only
                 * Kotlin code outside the class is limited to reading it.
                 */
                private set

            class ClimateDetails {
                @Expose
                @SerializedName("acOFFPending")
                var acOFFPending: String? = null

                @Expose
                @SerializedName("acONPending")
                var acONPending: String? = null

                @Expose
                @SerializedName("acOn_st")
                var acOnSt: String? = null

                /**
                 * Numeric, unlike most neighbouring flags. Gson's Int reading still accepts a
                 * quoted "1", but a non-numeric string fails the whole parse.
                 */
                @Expose
                @SerializedName("charge_st")
                var chargeSt: Int? = null

                @Expose
                @SerializedName("chargerConnected_st")
                var chargerConnectedSt: Int? = null

                @Expose
                @SerializedName("dcmdomat_st")
                var dcmdomatSt: String? = null

                @Expose
                @SerializedName("defoggerOn_st")
                var defoggerOnSt: String? = null

                @Expose
                @SerializedName("defrosterOn_st")
                var defrosterOnSt: String? = null

                @Expose
                @SerializedName("displayToggleACOFF")
                var displayToggleACOFF: String? = null

                @Expose
                @SerializedName("displayToggleACON")
                var displayToggleACON: String? = null

                @Expose
                @SerializedName("displayToggleDefoggerOFF")
                var displayToggleDefoggerOFF: String? = null

                @Expose
                @SerializedName("displayToggleDefoggerON")
                var displayToggleDefoggerON: String? = null

                @Expose
                @SerializedName("displayToggleDefrosterOFF")
                var displayToggleDefrosterOFF: String? = null

                @Expose
                @SerializedName("displayToggleDefrosterON")
                var displayToggleDefrosterON: String? = null

                @Expose
                @SerializedName("ignition_status")
                var ignitionStatus: String? = null

                @Expose
                @SerializedName("insideAirTemp")
                var insideAirTemp: String? = null

                @Expose
                @SerializedName("isScheduleActive")
                var isScheduleActive: String? = null

                /**
                 * Double keeps fractional settings such as 22.5, and an integer JSON value of 22
                 * reads as 22.0.
                 */
                @Expose
                @SerializedName("lastTempPref")
                var lastTempPref: Double? = null

                @Expose
                @SerializedName("lcsBlur")
                var lcsBlur: String? = null

                @Expose
                @SerializedName("lut")
                var lut: String? = null

                @Expose
                @SerializedName("rDefoggerOFFPending")
                var rDefoggerOFFPending: String? = null

                @Expose
                @SerializedName("rDefoggerONPending")
                var rDefoggerONPending: String? = null

                @Expose
                @SerializedName("rDefrosterOFFPending")
                var rDefrosterOFFPending: String? = null

                @Expose
                @SerializedName("rDefrosterONPending")
                var rDefrosterONPending: String? = null

                @Expose
                @SerializedName("rEngineOn_st")
                var rEngineOnSt: String? = null

                @Expose
                @SerializedName("realTimeOpsPending")
                var realTimeOpsPending: String? = null

                @Expose
                @SerializedName("scheduleName")
                var scheduleName: String? = null

                @Expose
                @SerializedName("tempChangePending")
                var tempChangePending: String? = null
            }

            class Threshold {
                /**
                 * BigInteger keeps large whole numbers exact, so 1500 reads as 1500, while a
                 * fractional 1500.5 throws during parsing.
                 */
                @Expose
                @SerializedName("hazardThreshold")
                var hazardThreshold: BigInteger? = null

                /**
                 * A primitive with default false. Gson calls the no-argument constructor, so an
                 * absent key keeps false, and a JSON null is also skipped for primitives, leaving
                 * false.
                 */
                @Expose
                @SerializedName("isACThresholdInfinite")
                var isACThresholdInfinite: Boolean = false

                @Expose
                @SerializedName("isHazardThresholdInfinite")
                var isHazardThresholdInfinite: Boolean = false

                /**
                 * A label sent with the threshold values; nothing here converts between units.
                 */
                @Expose
                @SerializedName("unit")
                var unit: String? = null
            }
        }
    }
}
