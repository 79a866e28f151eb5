/*
 * Describes the JSON body of a vehicle tracking details reply so that Gson can fill it by
 * reflection. The root holds a result and an errors list. The result carries a title, a message
 * and a data block, and the data block nests user status, threshold, valet, SVT and ROE_NEW
 * objects. Every property starts as null, false or an empty list, so keys missing from the reply
 * keep those defaults instead of failing the parse. Nothing here runs logic; callers read the
 * properties after deserialization and must null-check nearly all of them.
 */
package com.jalnefen.suzukiconnect.global.jp.data.vehicleTracking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import java.math.BigInteger

class SVTDetailsResponse {
    @SerializedName("result")
    var result: Result? = null

    class Result {
        @Expose
        @SerializedName("title")
        var title: String? = null

        @Expose
        @SerializedName("message")
        var message: String? = null

        @Expose
        @SerializedName("data")
        var data: SVTDetailsData? = null

        class SVTDetailsData {

            @Expose
            @SerializedName("user_data")
            var userData: UserData? = null

            /**
             * Starts as an empty list, so a missing ROLE_ID key leaves it empty. An explicit JSON
             * null makes Gson overwrite it with null, even though the Kotlin type is non-null.
             */
            @SerializedName("ROLE_ID")
            var roleIds: ArrayList<Int> = ArrayList()
            @SerializedName("VIN_GEN")
            var vinGen: String? = null
            @SerializedName("FUEL_TYPE")
            var fuelType: String? = null
            @SerializedName("ROE_NEW")
            var roeNewModel: RoeNewModel? = null

            @Expose
            @SerializedName("trip_id")
            var tripId: String? = null

            @Expose
            @SerializedName("lut")
            var lut: String? = null

            @Expose
            @SerializedName("vehicleModel")
            var vehicleModel: String? = null

            /**
             * Keeps the raw TRIP_STATUS string as sent; no mapping to an enum or flag happens
             * here.
             */
            @Expose
            @SerializedName("TRIP_STATUS")
            var tRIPSTATUS: String? = null

            /**
             * Declared val, so only Gson's reflective field write fills it. Kotlin code can read
             * it but not reassign it, and it stays null when the key is absent.
             */
            @Expose
            @SerializedName("threshold")
            val threshold: Threshold? = null

            @Expose
            @SerializedName("svtValues")
            var svtValues: SvtValues? = null

            @Expose
            @SerializedName("valetDetails")
            val valetDetails: ValetDetails? = null


            class Threshold {

                /**
                 * Parsed as BigInteger, so an integer of any size fits; for example,
                 * 12345678901234567890 would overflow a Long but parses here. A fractional value
                 * such as 1.5 makes Gson throw during parsing.
                 */
                @Expose
                @SerializedName("hazardThreshold")
                var hazardThreshold: BigInteger? = null

                /**
                 * This is a primitive Boolean defaulting to false. Both a missing key and a JSON
                 * null leave it false, so false cannot distinguish "finite threshold" from "not
                 * sent".
                 */
                @Expose
                @SerializedName("isHazardThresholdInfinite")
                var isHazardThresholdInfinite = false

                @Expose
                @SerializedName("isACThresholdInfinite")
                var isACThresholdInfinite = false

                @Expose
                @SerializedName("unit")
                var unit: String? = null
            }


            class UserData {
                @SerializedName("currentChargeLevel")
                var currentChargeLevel: String? = null

                /**
                 * Boxed Int, so a missing key or JSON null leaves null. A fractional JSON number
                 * fails to parse into it.
                 */
                @Expose
                @SerializedName("lowFuelThreshold")
                var lowFuelThreshold: Int? = null

                /**
                 * drvDoorStatus_1 and drvDoorStatus_5 are separate JSON keys, each mapped to its
                 * own property; neither one falls back to the other.
                 */
                @Expose
                @SerializedName("drvDoorStatus_1")
                var drvDoorStatus1: String? = null

                @Expose
                @SerializedName("drvDoorStatus_5")
                var drvDoorStatus5: String? = null

                @Expose
                @SerializedName("psgerDoorStatus")
                var psgerDoorStatus: String? = null

                @Expose
                @SerializedName("rrDoorStatus")
                var rrDoorStatus: String? = null

                @Expose
                @SerializedName("rldoorStatus")
                var rldoorStatus: String? = null

                @Expose
                @SerializedName("hoodStatus")
                var hoodStatus: String? = null

                @Expose
                @SerializedName("trunkStatus")
                var trunkStatus: String? = null

                @Expose
                @SerializedName("headlight_st")
                var headlightSt: String? = null

                @Expose
                @SerializedName("hzrd_st")
                var hzrdSt: String? = null

                @Expose
                @SerializedName("acOn_st")
                var acOnSt: String? = null

                @Expose
                @SerializedName("batt_st")
                var battSt: String? = null

                @Expose
                @SerializedName("dcmdomat_st")
                var dcmdomatSt: String? = null

                @Expose
                @SerializedName("doorlock_st")
                var doorlockSt: String? = null

                @Expose
                @SerializedName("seatBelt_st")
                var seatBeltSt: String? = null

                @Expose
                @SerializedName("opendoor_st")
                var opendoorSt: String? = null

                @Expose
                @SerializedName("prbrk_st")
                var prbrkSt: String? = null

                @Expose
                @SerializedName("veh_tracking_st")
                var vehTrackingSt: String? = null

                /**
                 * GPS here resolves to Result.GPS, not the nested GP class, because UserData
                 * declares no GPS of its own. Its latitude and longitude are strings, so callers
                 * must convert values such as "35.68" before doing numeric work.
                 */
                @Expose
                @SerializedName("GPS")
                var gpsCoordinates: List<GPS>? = null

                @Expose
                @SerializedName("lastParkedTime")
                var lastParkedTime: String? = null

                /**
                 * LATESTGPS resolves to Result.LATESTGPS, not the nested LatestGPS class, so these
                 * coordinates are also strings.
                 */
                @Expose
                @SerializedName("latestGPS")
                var latestGpsCoordinates: List<LATESTGPS>? = null

                @Expose
                @SerializedName("doorUnLockPending")
                var doorUnLockPending: String? = null

                @Expose
                @SerializedName("doorLockPending")
                var doorLockPending: String? = null

                @Expose
                @SerializedName("lightONPending")
                var lightONPending: String? = null

                @Expose
                @SerializedName("lightOFFPending")
                var lightOFFPending: String? = null

                @Expose
                @SerializedName("drawerOpen")
                var drawerOpen: String? = null

                @Expose
                @SerializedName("finderONPending")
                var finderONPending: String? = null

                @Expose
                @SerializedName("tracking_event_type")
                var trackingEventType: String? = null

                /**
                 * fuel and drivingRange are Int?, while avrgSpeed and mileage stay strings.
                 * Numeric comparison works directly only on the first two.
                 */
                @Expose
                @SerializedName("fuel")
                var fuel: Int? = null

                @Expose
                @SerializedName("avrgSpeed")
                var avrgSpeed: String? = null

                @Expose
                @SerializedName("driving_range")
                var drivingRange: Int? = null

                @Expose
                @SerializedName("mileage")
                var mileage: String? = null

                @Expose
                @SerializedName("top_view")
                var topView: String? = null

                @Expose
                @SerializedName("trackingPending")
                var trackingPending: String? = null

                @Expose
                @SerializedName("trackingStatus")
                var trackingStatus: String? = null

                /**
                 * Float keeps about seven significant digits, so a speed such as 123.456789 is
                 * stored rounded.
                 */
                @Expose
                @SerializedName("vehicleSpeed")
                var vehicleSpeed: Float? = null

                @Expose
                @SerializedName("lcsBlur")
                var lcsBlur: String? = null

                @Expose
                @SerializedName("ignition_status")
                var ignitionStatus: String? = null

                @Expose
                @SerializedName("drv_km")
                var drvKm: Int? = null

                @Expose
                @SerializedName("msg")
                var msg: String? = null

                @Expose
                @SerializedName("speedLimit")
                var speedLimit: Float? = null

                @Expose
                @SerializedName("svtAlertTime")
                var svtAlertTime: String? = null

                /**
                 * A separate copy of svtAlarmTimer also lives in SvtValues. Each copy is filled
                 * only from its own JSON object, and nothing here keeps them in step.
                 */
                @Expose
                @SerializedName("svtAlarmTimer")
                var svtAlarmTimer: Long? = null

                @Expose
                @SerializedName("svtPending")
                var svtPending: String? = null

                @Expose
                @SerializedName("svtStopPending")
                var svtStopPending: String? = null

                @Expose
                @SerializedName("svtStartPending")
                var svtStartPending: String? = null

                @Expose
                @SerializedName("viewFlag")
                var viewFlag: String? = null

                @SerializedName("isSconnectStopped")
                var isSconnectStopped: Int? = null

                /**
                 * Long? so a large timer value fits without overflow; null when absent.
                 */
                @Expose
                @SerializedName("hazardOnTimer")
                var hazardOnTimer: Long? = null

                @Expose
                @SerializedName("hazardOffPending")
                var hazardOffPending: String? = null

                /**
                 * Holds coordinates as Doubles, unlike Result.GPS. It is a different type from the
                 * element type of gpsCoordinates, so the two are not interchangeable.
                 */
                class GP {

                    @Expose
                    @SerializedName("latitude")
                    var latitude: Double? = null

                    @Expose
                    @SerializedName("longitude")
                    var longitude: Double? = null

                }

                class LatestGPS {

                    @Expose
                    @SerializedName("latitude")
                    var latitude: Double? = null

                    @Expose
                    @SerializedName("longitude")
                    var longitude: Double? = null
                }
            }

            /**
             * Holds a centre point as Double coordinates plus rdus as Int and timeRemng as Long.
             * All four stay null when the valetDetails object or any of its keys is missing.
             */
            class ValetDetails {

                @Expose
                @SerializedName("c_lat")
                var cLat: Double? = null

                @Expose
                @SerializedName("c_lon")
                var cLon: Double? = null

                @Expose
                @SerializedName("rdus")
                var rdus: Int? = null

                /**
                 * Long so that large remaining-time values do not overflow; no unit is fixed by
                 * this code.
                 */
                @Expose
                @SerializedName("time_remng")
                var timeRemng: Long? = null
            }

            /**
             * The display fields are strings, not booleans, so callers compare their text rather
             * than testing truth.
             */
            class SvtValues {

                /**
                 * Same JSON key name as UserData.trackingEventType, but read from the svtValues
                 * object, so the two values can differ.
                 */
                @Expose
                @SerializedName("tracking_event_type")
                var trackingEventType: String? = null

                @Expose
                @SerializedName("displayEnableButton")
                var displayEnableButton: String? = null

                @Expose
                @SerializedName("displayDisableButton")
                var displayDisableButton: String? = null

                @Expose
                @SerializedName("displayPopUp")
                var displayPopUp: String? = null

                @Expose
                @SerializedName("svtAlarmTimer")
                var svtAlarmTimer: Long? = null
            }

            class RoeNewModel {
                @SerializedName("expiryDate")
                var expiryDate: String? = null

                @SerializedName("obtainedDate")
                var obtainedDate: String? = null

                @SerializedName("remainingDays")
                var remainingDays: String? = null

                /**
                 * The only numeric field in this block; null when RoEStatus is missing.
                 */
                @SerializedName("RoEStatus")
                var roEStatus: Int? = null

                /**
                 * Like threshold above, this is a val that only Gson's reflective write can set.
                 */
                @SerializedName("RoeThreshold")
                val roeThreshold: String? = null

            }
        }

        /**
         * Coordinates are strings here, and this is the type that UserData.latestGpsCoordinates
         * actually uses.
         */
        class LATESTGPS {
            @SerializedName("latitude")
            var latitude: String? = null

            @SerializedName("longitude")
            var longitude: String? = null
        }

        /**
         * Element type of UserData.gpsCoordinates; latitude and longitude are strings that need
         * parsing before use.
         */
        class GPS {
            @SerializedName("latitude")
            var latitude: String? = null

            @SerializedName("longitude")
            var longitude: String? = null
        }
    }

    /**
     * Starts as an empty list, so a reply without an errors key yields no errors. An explicit JSON
     * null makes Gson replace it with null despite the non-null declared type.
     */
    @SerializedName("errors")
    var errorData: List<ErrorResponse.Error> = ArrayList()

}
