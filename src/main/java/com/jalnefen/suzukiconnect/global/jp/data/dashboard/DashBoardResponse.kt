/*
 * Gson model for the dashboard response. It has a top-level errors list and a result whose data
 * block nests vehicle data, two remote-operation status blocks, dashboard and user status, health
 * reports, alert categories and thresholds. Every class is a plain mutable holder filled by Gson's
 * reflective field mapping, keyed by @SerializedName, and nothing here checks the values. Fields
 * with initializers keep those values only when the JSON key is absent. Data.dashBoardData is the
 * one computed member: it unwraps the nullable dashboardData and throws when that block is
 * missing.
 */
package com.jalnefen.suzukiconnect.global.jp.data.dashboard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.signin.response.VehicleData
import java.math.BigInteger

class DashBoardResponse {

    /**
     * There is no initializer, so a response with no "result" key, or with "result": null, leaves
     * this unset. The first read then throws UninitializedPropertyAccessException. Use
     * ::result.isInitialized when a response may carry only errors.
     */
    @SerializedName("result")
    lateinit var result: Result

    /**
     * The empty list applies only when "errors" is absent. For non-primitive fields Gson writes an
     * explicit JSON null straight into the field, whatever the Kotlin type says.
     */
    @SerializedName("errors")
    var error: List<ErrorResponse.Error> = ArrayList()

    /**
     * The title and message stay null when the server omits them, so display code has to supply
     * its own fallback text.
     */
    class Result {

        @SerializedName("title")
        var title: String? = null

        @SerializedName("message")
        var message: String? = null

        @SerializedName("data")
        var data: Data? = null

    }

    /**
     * Gson finds the empty primary constructor and runs it, so every initializer below is in place
     * before JSON values overwrite it.
     */
    class Data() {

        @SerializedName("tkn")
        var tkn: String? = null

        @SerializedName("msg")
        var msg: String? = null

        @SerializedName("refresh_token")
        var refreshToken: String? = null

        @SerializedName("responseCode")
        var responseCode: Int? = null

        /**
         * This is a JVM primitive int, and Gson skips JSON nulls for primitives. Both a missing
         * key and "unreadCount": null therefore leave 0.
         */
        @SerializedName("unreadCount")
        var unreadCount: Int = 0

        @SerializedName("VEHICLE_DATA")
        var vehicle_data: VehicleData? = null

        @SerializedName("ROE_STATUS")
        var roeStatus: RoeStatus? = null

        @SerializedName("ROE_NEW")
        var roeNewModel: RoeNewModel? = null

        /**
         * Declared val, so only Gson's reflective write fills it, and code holding a Data cannot
         * reassign it.
         */
        @SerializedName("threshold")
        val threshold: Threshold? = null

        @SerializedName("DASHBOARD_DATA")
        var dashboardData: DashBoardData? = null

        var dashBoardData: DashBoardData
            get() = dashboardData!!
            set(value) {
                this.dashboardData = value
            }

        @SerializedName("VEHICLE_HEALTH_STATUS")
        var vehicleHealthStatus: List<VehicleHealthStatus> = ArrayList()

        @SerializedName("ALERT_CATEGORY_DETAILS")
        var alertCategoryModelList: ArrayList<AlertCategoryModel> = ArrayList()

        @SerializedName("WEBPAGE_SERVICE_APPOINTMENT_DATA")
        var webPageServiceAppointmentData: ArrayList<WebPageServiceAppointmentData> = ArrayList()
    }

    /**
     * The dates and remaining days stay raw strings with no parsing here, so callers must handle
     * whatever format arrives, as well as null.
     */
    class RoeNewModel {

        @SerializedName("obtainedDate")
        var obtainedDate: String? = null

        @SerializedName("expiryDate")
        var expiryDate: String? = null

        @SerializedName("remainingDays")
        var remainingDays: String? = null

        @SerializedName("RoEStatus")
        var roEStatus: Int? = null

        @SerializedName("RoeThreshold")
        val roeThreshold: String? = null

    }

    /**
     * This is a separate block from RoeNewModel, under the "ROE_STATUS" key. Each of its fields is
     * independently nullable.
     */
    class RoeStatus {

        @SerializedName("date")
        var date: String? = null

        @SerializedName("ct")
        var ct: String? = null

        @SerializedName("status")
        var status: Int? = null

        @SerializedName("validateDate")
        var validateDate: String? = null

    }

    /**
     * Most fields are nullable, so a partially filled DASHBOARD_DATA object still deserializes,
     * leaving the missing entries null.
     */
    class DashBoardData {

        @SerializedName("trip_id")
        var tripId: String? = null

        @SerializedName("TRIP_STATUS")
        var tripStatus: String? = null

        @SerializedName("FUEL_TYPE")
        var fuelType: String? = null

        @SerializedName("user_data")
        var userData: UserData? = null

        @SerializedName("REMOTE_PIN")
        var remotePinStatus: Int? = null

        @SerializedName("lut")
        var lut: String? = null

        @Expose
        @SerializedName("isACAllowed")
        var isACAllowed: Boolean? = null


        @SerializedName("isACOprAllowedToUser")
        var isACOprAllowedToUser: Boolean? = null


        /**
         * BigInteger accepts ids of any size, either as JSON numbers or as numeric strings, so
         * values beyond the Long range do not overflow.
         */
        @Expose
        @SerializedName("selectedContractId")
        var selectedContractId: BigInteger? = null


        @Expose
        @SerializedName("valetStatus")
        var valetStatus: Int? = null


        /**
         * The declared generic type lets Gson read each element as an Int. An absent key keeps the
         * empty list.
         */
        @SerializedName("ROLE_ID")
        var roleIds: ArrayList<Int> = ArrayList<Int>()


        @SerializedName("AC_EVENT_START_TIME")
        var acEventStartTime: String? = ""


        /**
         * Most states arrive as strings rather than booleans or enums, so comparisons against them
         * must match the server's exact text.
         */
        class UserData() {
            @SerializedName("doorlock_st")
            var doorLockStatus: String? = null

            @SerializedName("batt_st")
            var batteryStatus: String? = null

            /**
             * The Long timers are primitives, so a JSON null for them keeps 0 instead of nulling
             * the field.
             */
            @SerializedName("doorLockTimer")
            var doorLockTimer: Long = 0


            @SerializedName("doorUnlockTimer")
            var doorUnlockTimer: Long = 0


            @SerializedName("hazardOnTimer")
            var hazardOnTimer: Long = 0


            @SerializedName("headlight_st")
            var headLightStatus: String? = null

            @SerializedName("opendoor_st")
            var openDoorStatus: String? = null

            @SerializedName("seatBelt_st")
            var seatBeltStatus: String? = null

            @SerializedName("prbrk_st")
            var parkingBrkStatus: String? = null

            @SerializedName("hzrd_st")
            var hazardStatus: String? = null

            /**
             * The same primitive rule applies here: "vehicleSpeed": null keeps 0f.
             */
            @SerializedName("vehicleSpeed")
            var vehicleSpeed: Float = 0f

            @SerializedName("drv_km")
            var drivingKm: Double? = null

            @SerializedName("mileage")
            var mileage: String? = null

            @SerializedName("msg")
            var msg: String? = null

            /**
             * This is Int?, not a primitive, so unlike the timers an explicit JSON null replaces
             * the 0 default with null. Readers still need null checks.
             */
            @SerializedName("driving_range")
            var drivingRange: Int? = 0

            @SerializedName("rangeThreshold")
            var rangeThreshold: Int? = 0

            @SerializedName("averageConsumption")
            var averageConsumption: String? = null

            /**
             * This default is the string "-1", not a number. It survives only when the key is
             * absent, and any arithmetic needs a parse first.
             */
            @SerializedName("avrgSpeed")
            var avrgSpeed: String? = "-1"

            @SerializedName("maxRdSpeed")
            var maxRdSpeed: String? = "-1"

            @SerializedName("GPS")
            var gpsCoordinates: List<GPS> = ArrayList()

            @SerializedName("latestGPS")
            var latestGPS: List<GPS> = ArrayList()

            /**
             * When "fuel" is missing the field keeps -1. When "fuel" is null it becomes null.
             */
            @SerializedName("fuel")
            var fuel: Int? = -1

            @SerializedName("top_view")
            var topView: String? = "0"


            @SerializedName("lowFuelThreshold")
            var lowFuelThreshold: Int? = 0


            @SerializedName("drawerOpen")
            var drawerOpen: String? = "0"

            @SerializedName("trunkStatus")
            var trunkStatus: String? = null

            @SerializedName("drvDoorStatus_1")
            var drvDoorStatus_1: String? = null

            @SerializedName("drvDoorStatus_5")
            var drvDoorStatus_5: String? = null

            @SerializedName("psgerDoorStatus")
            var psgerDoorStatus: String? = null

            @SerializedName("otherDoorStatus")
            var otherDoorStatus: String? = null

            @SerializedName("rrDoorStatus")
            var rrDoorStatus: String? = null

            @SerializedName("rldoorStatus")
            var rlDoorStatus: String? = null

            @SerializedName("ignition_status")
            var ignitionStatus: String? = null

            @SerializedName("lcsBlur")
            var lcsBlur: String? = null

            @SerializedName("tempChangePending")
            var tempChangePending: String? = null

            @SerializedName("acONPending")
            var acONPending: String? = null

            @SerializedName("acOFFPending")
            var acOFFPending: String? = null

            @SerializedName("rDefrosterONPending")
            var defrosterONPending: String? = null

            @SerializedName("rDefrosterOFFPending")
            var defrosterOFFPending: String? = null

            @SerializedName("rDefoggerONPending")
            var defoggerONPending: String? = null

            @SerializedName("rDefoggerOFFPending")
            var defoggerOFFPending: String? = null

            @SerializedName("acOn_st")
            var acOnStatus: String? = null

            @SerializedName("defrosterOn_st")
            var deFrosterOnState: String? = null

            @SerializedName("defoggerOn_st")
            var deFoggerOnState: String? = null

            @SerializedName("batteryStatusPending")
            var batteryStatusPending: String? = null

            /**
             * Like the other "UNKNOWN" defaults below, this string remains when the key is
             * missing. An explicit null replaces it.
             */
            @SerializedName("doorLockPending")
            var doorLockPending: String? = "UNKNOWN"

            @SerializedName("doorUnLockPending")
            var doorUnLockPending: String? = "UNKNOWN"

            @SerializedName("lightONPending")
            var lightONPending: String? = "UNKNOWN"

            @SerializedName("lightOFFPending")
            var lightOFFPending: String? = "UNKNOWN"

            @SerializedName("finderONPending")
            var finderONPending: String? = "UNKNOWN"

            @SerializedName("hoodStatus")
            var hoodStatus: String? = null

            @SerializedName("lowBatteryThreshold")
            var lowBatteryThreshold: Int? = null

            @SerializedName("currentChargeLevel")
            var currentChargeLevel: String? = null

            @SerializedName("alarmOn_st")
            var alarmOnStatus: String? = null

            @SerializedName("dcmdomat_st")
            var dcmDomatStatus: String? = "UNKNOWN"

            @SerializedName("rEngineOn_st")
            var rEngineOnStatus: String? = null

            /**
             * This is a primitive float, so 0f stays in place for both a missing key and a JSON
             * null.
             */
            @SerializedName("speedLimit")
            var speedLimit: Float = 0f

            @SerializedName("isSconnectStopped")
            var isSconnectStopped: Int? = null


            @SerializedName("charge_st")
            var charge_st: String? = null

            @SerializedName("chargerConnected_st")
            var chargerConnected_st: String? = null


            @Expose
            @SerializedName("tracking_event_type")
            var trackingEventType: String? = null


            @Expose
            @SerializedName("trackingStatus")
            var trackingStatus: String? = null


            @Expose
            @SerializedName("trackingPending")
            var trackingPending: String? = null


            @Expose
            @SerializedName("veh_tracking_st")
            var vehTrackingSt: String? = null

            @SerializedName("alarmONPending")
            var alarmONPending: String? = null

            @SerializedName("alarmOFFPending")
            var alarmOFFPending: String? = null

            @SerializedName("svtPending")
            var svtPending: String? = null

            /**
             * This is the only hazard pending flag with an "UNKNOWN" default. It follows the same
             * missing-key-only rule.
             */
            @SerializedName("hazardOffPending")
            var hazardOffPending: String? = "UNKNOWN"

            @SerializedName("isRejectModeON")
            var isRejectModeON: Int? = null

            @SerializedName("alarmTimer")
            var alarmTimer: Int? = null

            @SerializedName("realTimeOpsPending")
            var realTimeOpsPending: String? = null

            @SerializedName("viewFlag")
            var viewFlag: String? = null

        }
    }

    class Update {
        @SerializedName("lastUpdatedTime")
        var lastUpdatedTime: String? = null

        @SerializedName("healthStatus")
        var healthStatus: Int? = null
    }

    /**
     * The coordinates arrive as strings, so they must be parsed before use. A null latitude or
     * longitude has to be handled by the caller.
     */
    class GPS {
        @SerializedName("latitude")
        var latitude: String? = null

        @SerializedName("longitude")
        var longitude: String? = null
    }

    /**
     * Gson returns one entry per object in the VEHICLE_HEALTH_STATUS array. Both nested lists may
     * be null.
     */
    class VehicleHealthStatus {
        @SerializedName("lastUpdatedTime")
        var lastUpdatedTime: String? = null

        @SerializedName("healthStatus")
        var healthStatus: Int? = null

        var update: List<Update>? = null

        @SerializedName("drivableAdvice")
        var drivableAdvice: String? = null

        @SerializedName("contactDetails")
        var contactDetails: List<ContactDetail>? = null

        @SerializedName("failureItems")
        var failureItems: List<FailureItem>? = null
    }

    /**
     * The contact numbers and the dealer name and address are free-form strings that are passed
     * through unchanged.
     */
    class ContactDetail {
        @SerializedName("callCenter_Number")
        var callCenterNumber: String? = null

        @SerializedName("dealer_Number")
        var dealerNumber: String? = null

        @SerializedName("dealer_Name")
        var dealerName: String? = null

        @SerializedName("dealer_Address")
        var dealerAddress: String? = null
    }

    /**
     * itemDisplayOrder is a nullable Int, so any sort on it must place null entries explicitly.
     */
    class FailureItem {
        @SerializedName("explanationofproblem")
        var explanationofproblem: String? = null

        @SerializedName("itemCode")
        var itemCode: String? = null

        @SerializedName("itemDisplayOrder")
        var itemDisplayOrder: Int? = null

        @SerializedName("name")
        var name: String? = null

        @SerializedName("can_id")
        var canId: String? = null
    }

    /**
     * The id defaults to BigInteger zero only when the key is absent. An explicit null writes null
     * despite the non-null type.
     */
    class AlertCategoryModel {

        @SerializedName("alert_category_id")
        var alertCategoryId: BigInteger = BigInteger.valueOf(0)

        @SerializedName("alert_category_desc")
        var alertCategoryDesc: String? = null

        @SerializedName("hasUnread")
        var hasUnread: Boolean? = null

        @SerializedName("isDefault")
        var isDefault: Boolean? = null

    }

    /**
     * This class has no no-arg constructor, so Gson allocates instances without running the
     * constructor. If "key" or "value" is missing, that field stays null even though it is
     * declared non-null.
     */
    class WebPageServiceAppointmentData(
        @SerializedName("key") var key:String,
        @SerializedName("value") var value:String
    )


    /**
     * The two infinite flags are primitive booleans, so a missing key and a JSON null both leave
     * false. hazardThreshold is read as a BigInteger and may be null.
     */
    class Threshold {
        @Expose
        @SerializedName("unit")
        var unit: String? = null

        @Expose
        @SerializedName("hazardThreshold")
        var hazardThreshold: BigInteger? = null

        @Expose
        @SerializedName("isHazardThresholdInfinite")
        var isHazardThresholdInfinite: Boolean = false

        @Expose
        @SerializedName("isACThresholdInfinite")
        var isACThresholdInfinite: Boolean = false
    }


}
