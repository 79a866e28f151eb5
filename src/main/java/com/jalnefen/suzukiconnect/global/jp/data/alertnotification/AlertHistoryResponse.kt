/*
 * Gson model for an alert-history reply. It holds a result with a title, a message and an optional
 * data block, plus a list of errors. The data block carries the unread count, the alert entries
 * with their attribute values, category summaries, a selected contract id, and vehicles split into
 * primary and secondary lists, each with per-type alert settings. Gson fills every field by
 * reflection, and @SerializedName maps the JSON keys onto property names that differ from them.
 * Only AlertCategoryDetail can also travel through a Parcel; it writes and reads its fields in one
 * fixed order.
 */
package com.jalnefen.suzukiconnect.global.jp.data.alertnotification

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.alert.AlertCategoryDetailsResponse
import java.math.BigInteger

/**
 * Top-level object for the reply. Gson builds it through the no-arg constructor, so the property
 * initialisers below run first and keys missing from the JSON keep those values.
 */
class AlertHistoryResponse {
    /**
     * Stays uninitialised if the reply has no "result" key, and reading it then throws
     * UninitializedPropertyAccessException, so check the errors list first on failure replies.
     */
    @SerializedName("result")
    lateinit var result: Result

    /**
     * An absent "errors" key keeps this empty list. An explicit JSON null is stored as null by
     * Gson, even though the Kotlin type is non-null.
     */
    @SerializedName("errors")
    var error:MutableList<ErrorResponse.Error> = mutableListOf<ErrorResponse.Error>()

    class Result {

        // Like result, title and message are lateinit and throw on read if the key was missing.
        @SerializedName("title")
        lateinit var title: String

        @SerializedName("message")
        lateinit var message: String

        // Null when the reply has no "data" key, so callers must handle a result without alert
        // data.
        @SerializedName("data")
        var alertCategoryData: AlertHistoryData? = null

    }

    /**
     * Body of the result. Every property is nullable and defaults to null, so any missing key
     * simply reads as null.
     */
    class AlertHistoryData {

        @SerializedName("VEHICLE_DATA")
        @Expose
        var VEHICLEDATA: VehicleData? = null

        @SerializedName("unreadCount")
        @Expose
        var unreadCount: Int? = null

        @SerializedName("alertHistoryDetails")
        @Expose
        var alertHistoryDetails: List<AlertHistoryDetail>? = null

        @SerializedName("alertCategoryDetails")
        @Expose
        var alertCategoryDetails: ArrayList<AlertCategoryDetail>? = null

        /**
         * Gson parses this JSON number straight into a BigInteger, and a fractional value fails
         * the whole parse.
         */
        @SerializedName("selectedContractId")
        @Expose
        var selectedContractId: BigInteger? = null

        /**
         * One alert entry. Unlike its siblings, contractID, alertId, isRead and ALERTTYPEID have
         * non-null defaults, so a missing key reads as 0 or false instead of null.
         */
        class AlertHistoryDetail {
            @SerializedName("CONTRACT_ID")
            @Expose
            var contractID: BigInteger? = BigInteger.valueOf(0)

            @SerializedName("ATTRIBUTE_NAME")
            @Expose
            var ATTRIBUTENAME: String? = null

            @SerializedName("ATTRIBUTE_VALUE")
            @Expose
            var ATTRIBUTEVALUE: AttributeValue? = null

            @SerializedName("ALERT_ID")
            @Expose
            var alertId: Int? = 0

            @SerializedName("isRead")
            @Expose
            var isRead: Boolean?  = false

            @SerializedName("VRN")
            @Expose
            var VRN: String? = null

            @SerializedName("ALERT_TYPE_ID")
            @Expose
            var ALERTTYPEID: BigInteger? = BigInteger.valueOf(0)

            /**
             * Null when the entry has no position. Latitude and longitude are separate values and
             * can be null independently.
             */
            @SerializedName("LATITUDE")
            @Expose
            var LATITUDE: Double? = null

            @SerializedName("LONGITUDE")
            @Expose
            var LONGITUDE: Double? = null

            /**
             * Kept as the raw string from the reply. No date parsing happens in this model.
             */
            @SerializedName("ALERT_DATE")
            @Expose
            var ALERTDATE: String? = null

            @SerializedName("VEHICLE_MODEL")
            @Expose
            var vehicleModel: String? = null

            /**
             * Free-form payload of one alert. Which fields are filled depends on the alert, and
             * any key the alert lacks stays null.
             */
            class AttributeValue {

                @SerializedName("message")
                @Expose
                var message: String? = null

                @SerializedName("title")
                @Expose
                var title: String? = null

                @SerializedName("address")
                @Expose
                var address: String? = null

                @SerializedName("locationLink")
                @Expose
                var locationLink: String? = null

                /**
                 * Mapped from the JSON key "url", not from "recallUrl".
                 */
                @SerializedName("url")
                @Expose
                var recallUrl: String? = null

                @SerializedName("recallTitle")
                @Expose
                var recallTitle: String? = null

                @SerializedName("recallMessage")
                @Expose
                var recallMessage: String? = null

                @SerializedName("userType")
                @Expose
                var userType: List<String>? = null

            }
        }

        /**
         * The empty primary constructor serves Gson. The Parcel constructor and writeToParcel
         * serve Android parceling of a single category summary.
         */
        class AlertCategoryDetail() : Parcelable {

            @SerializedName("alert_category_id")
            @Expose
            var ALERTCATEGORYID: BigInteger? = null

            @SerializedName("alert_category_desc")
            @Expose
            var ALERTCATEGORY: String? = null

            @SerializedName("NOTIFICATION_FEED_DISPLAY")
            @Expose
            var NOTIFICATIONFEEDDISPLAY: Int? = null

            @SerializedName("hasUnread")
            @Expose
            var hasUnread: Boolean? = null

            /**
             * Reuses the list element type from AlertCategoryDetailsResponse, which must itself be
             * Parcelable with a CREATOR for the parcel code below.
             */
            @SerializedName("ALERT_TYPE_LIST")
            @Expose
            var ALERTTYPELIST: List<AlertCategoryDetailsResponse.Result.ALERTTYPELIST>? = null

            /**
             * Reads in exactly the order writeToParcel writes: description, id, unread flag,
             * display value, type list. Changing the order on one side only shifts every later
             * value.
             */
            constructor(parcel: Parcel) : this() {
                ALERTCATEGORY = parcel.readString()
                // writeValue stores a BigInteger as a Serializable, and readValue deserialises it
                // here. The safe cast gives null if the stored value is of another type.
                ALERTCATEGORYID = parcel.readValue(BigInteger::class.java.classLoader) as? BigInteger
                hasUnread = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
                // A null Int is written as a null marker, so it reads back as null rather than 0.
                NOTIFICATIONFEEDDISPLAY = parcel.readValue(Int::class.java.classLoader) as? Int
                // Returns null when a null list was written, otherwise a new ArrayList built with
                // the element CREATOR.
                ALERTTYPELIST = parcel.createTypedArrayList(AlertCategoryDetailsResponse.Result.ALERTTYPELIST.CREATOR)
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(ALERTCATEGORY)
                // ALERTCATEGORYID and hasUnread must be set before parceling, because the !!
                // throws a NullPointerException when either is null. The other fields may be null.
                parcel.writeValue(ALERTCATEGORYID!!)
                parcel.writeValue(hasUnread!!)
                parcel.writeValue(NOTIFICATIONFEEDDISPLAY)
                // Writes a length and then each element through that element's own writeToParcel.
                // A null list is written as a marker that reads back as null.
                parcel.writeTypedList(ALERTTYPELIST)

            }

            /**
             * Zero means the parcel carries no file descriptors.
             */
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Naming the companion CREATOR puts a static CREATOR field on the class, which is
             * where Android looks for the factory when it unparcels the object.
             */
            companion object CREATOR : Parcelable.Creator<AlertCategoryDetail> {
                override fun createFromParcel(parcel: Parcel): AlertCategoryDetail {
                    return AlertCategoryDetail(parcel)
                }

                override fun newArray(size: Int): Array<AlertCategoryDetail?> {
                    // Only allocates the slots, all null. The framework fills them through
                    // createFromParcel.
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * The vehicles tied to the account, split into primary and secondary lists. The two
         * element types have the same shape, except that secondary ones also carry
         * P_CUSTOMER_NAME.
         */
        class VehicleData {
            @SerializedName("PRIMARY_VEHICLE_LIST")
            @Expose
            var PRIMARYVEHICLELIST: List<PrimaryVehicleList>? = null

            @SerializedName("SECONDARY_VEHICLE_LIST")
            @Expose
            var SECONDARYVEHICLELIST: List<SecondaryVehicleList>? = null

            class PrimaryVehicleList {
                @SerializedName("BrandCode")
                @Expose
                var brandCode: String? = null

                /**
                 * Non-null Int that defaults to 0. Gson leaves a primitive untouched on a JSON
                 * null, so a missing or null value both read as 0.
                 */
                @SerializedName("SELECTED_ID")
                @Expose
                var SELECTEDID: Int = 0

                @SerializedName("CONTRACT_ID")
                @Expose
                var CONTRACTID: BigInteger? = null

                @SerializedName("VRN")
                @Expose
                var VRN: String? = null

                @SerializedName("ALERT_SETTINGS")
                @Expose
                var ALERTSETTINGS: AlertSettings? = null

                @SerializedName("CONFIG_SETTINGS")
                @Expose
                var CONFIGSETTINGS: ConfigSettings? = null

                /**
                 * One nullable Int per alert type, keyed by the server's alert codes. A code
                 * absent from the reply reads as null, not 0.
                 */
                class AlertSettings {
                    @SerializedName("SBOFF")
                    @Expose
                    var SBOFF: Int? = null

                    @SerializedName("HAZARD_LIGHT")
                    @Expose
                    var HAZARDLIGHT: Int? = null

                    @SerializedName("OSPEED")
                    @Expose
                    var OSPEED: Int? = null

                    @SerializedName("TRIP_START")
                    @Expose
                    var TRIPSTART: Int? = null

                    @SerializedName("TOW_AWAY")
                    @Expose
                    var TOWAWAY: Int? = null

                    @SerializedName("ACIDLE")
                    @Expose
                    var ACIDLE: Int? = null

                    @SerializedName("ECALL")
                    @Expose
                    var ECALL: Int? = null

                    @SerializedName("LOW_RANGE")
                    @Expose
                    var LOWRange: Int? = null

                    @SerializedName("SVT")
                    @Expose
                    var SVT: Int? = null

                    @SerializedName("LIGHT_ON")
                    @Expose
                    var LIGHTON: Int? = null

                    @SerializedName("LOWFUEL")
                    @Expose
                    var LOWFUEL: Int? = null

                    @SerializedName("IMMOBILIZER")
                    @Expose
                    var IMMOBILIZER: Int? = null

                    @SerializedName("BCALL")
                    @Expose
                    var BCALL: Int? = null

                    @SerializedName("CARLOCK")
                    @Expose
                    var CARLOCK: Int? = null

                    @SerializedName("GEOFENCE")
                    @Expose
                    var GEOFENCE: Int? = null

                    @SerializedName("PARKING_BRAKE")
                    @Expose
                    var PARKINGBRAKE: Int? = null

                    @SerializedName("TRIP_END")
                    @Expose
                    var TRIPEND: Int? = null

                    @SerializedName("SVT_IG")
                    @Expose
                    var SVTIG: Int? = null
                }

                class ConfigSettings {
                    @SerializedName("SVT_IG_START")
                    var SVTIGSTART: String? = null

                    @SerializedName("SVT_IG_END")
                    var SVTIGEND: String? = null
                }
            }

            /**
             * Its nested AlertSettings and ConfigSettings are separate classes from the primary
             * ones, so a key added to one must be added to the other as well.
             */
            class SecondaryVehicleList {
                @SerializedName("BrandCode")
                @Expose
                var brandCode: String? = null

                @SerializedName("SELECTED_ID")
                @Expose
                var SELECTEDID: Int = 0

                @SerializedName("CONTRACT_ID")
                @Expose
                var CONTRACTID: BigInteger? = null

                @SerializedName("VRN")
                @Expose
                var VRN: String? = null

                @SerializedName("P_CUSTOMER_NAME")
                @Expose
                var PCUSTOMERNAME: String? = null

                @SerializedName("ALERT_SETTINGS")
                @Expose
                var ALERTSETTINGS: AlertSettings? = null

                @SerializedName("CONFIG_SETTINGS")
                @Expose
                var CONFIGSETTINGS: ConfigSettings? = null

                // Read-only: values are only filled in by Gson
                class AlertSettings {
                    /**
                     * Gson writes the backing field directly, so it ignores these private setters.
                     * Kotlin code outside the class can read the values but cannot change them.
                     */
                    @SerializedName("SBOFF")
                    @Expose
                    var SBOFF: Int? = null
                        private set

                    @SerializedName("HAZARD_LIGHT")
                    @Expose
                    var HAZARDLIGHT: Int? = null
                        private set

                    @SerializedName("OSPEED")
                    @Expose
                    var OSPEED: Int? = null
                        private set

                    @SerializedName("TRIP_START")
                    @Expose
                    var TRIPSTART: Int? = null
                        private set

                    @SerializedName("TOW_AWAY")
                    @Expose
                    var TOWAWAY: Int? = null
                        private set

                    @SerializedName("ACIDLE")
                    @Expose
                    var ACIDLE: Int? = null
                        private set

                    @SerializedName("ECALL")
                    @Expose
                    var ECALL: Int? = null
                        private set

                    @SerializedName("LOW_RANGE")
                    @Expose
                    var LOWRange: Int? = null
                        private set

                    @SerializedName("SVT")
                    @Expose
                    var SVT: Int? = null
                        private set

                    @SerializedName("LIGHT_ON")
                    @Expose
                    var LIGHTON: Int? = null
                        private set

                    @SerializedName("LOWFUEL")
                    @Expose
                    var LOWFUEL: Int? = null
                        private set

                    @SerializedName("IMMOBILIZER")
                    @Expose
                    var IMMOBILIZER: Int? = null
                        private set

                    @SerializedName("BCALL")
                    @Expose
                    var BCALL: Int? = null
                        private set

                    @SerializedName("CARLOCK")
                    @Expose
                    var CARLOCK: Int? = null
                        private set

                    @SerializedName("GEOFENCE")
                    @Expose
                    var GEOFENCE: Int? = null
                        private set

                    @SerializedName("PARKING_BRAKE")
                    @Expose
                    var PARKINGBRAKE: Int? = null
                        private set

                    @SerializedName("TRIP_END")
                    @Expose
                    var TRIPEND: Int? = null
                        private set

                    @SerializedName("SVT_IG")
                    @Expose
                    var SVTIG: Int? = null
                        private set
                }

                class ConfigSettings {
                    @SerializedName("SVT_IG_START")
                    var SVTIGSTART: String? = null

                    @SerializedName("SVT_IG_END")
                    var SVTIGEND: String? = null
                }
            }
        }
    }
}
