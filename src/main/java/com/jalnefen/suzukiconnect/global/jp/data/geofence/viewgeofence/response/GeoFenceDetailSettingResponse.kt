/*
 * Gson model for the reply that returns one geofence's detail settings. Parsing fills result,
 * whose data holds contract-level fields, one geofenceDetails object and two separate user lists,
 * and fills an errors list beside it. Each level is a plain nested class with a no-argument
 * constructor, so Gson can build it directly. The SerializedName annotations map JSON keys in
 * snake_case, camelCase and upper case onto the property names.
 */
package com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse

import java.math.BigInteger

class GeoFenceDetailSettingResponse {
    @SerializedName("result")
    var result: Result? = null

    /**
     * Starts empty when the errors key is absent, because Gson runs the no-argument constructor,
     * but an explicit JSON null still stores null despite the non-null type.
     */
    @SerializedName("errors")
    var errorData: List<ErrorResponse.Error> = ArrayList()

    class Result {
        @SerializedName("data")
        @Expose
        var data: GeoFenceDetailData? = null

        @SerializedName("message")
        @Expose
        var message: String? = null

        @SerializedName("title")
        @Expose
        var title: String? = null

        class GeoFenceDetailData {
            @SerializedName("contract_id")
            @Expose
            var contractId: BigInteger? = null

            /**
             * Read as a list of ints, so a bare number in the JSON fails to parse.
             */
            @SerializedName("role_id")
            @Expose
            var roleId: List<Int>? = null

            @SerializedName("lut")
            @Expose
            var lut: String? = null

            @SerializedName("geofenceDetails")
            @Expose
            var geofenceDetails: GeofenceDetails? = null

            /**
             * Data-level user list read from user_id, mobileNo and customer_name. It is separate
             * from geofenceDetails.listOfOtherSecUser, which holds per-user notify values instead
             * of phone numbers.
             */
            @SerializedName("secUserList")
            @Expose
            var secUserList: List<SecUserList>? = null

            /**
             * Elements are untyped, so Gson yields maps for objects, Double for numbers and String
             * for strings, and callers must cast them.
             */
            @SerializedName("latestGPS")
            @Expose
            var latestGPS: List<Any>? = null

            @SerializedName("vehicleModel")
            @Expose
            var vehicleModel: String? = null

            @SerializedName("fuel_type")
            @Expose
            var fuelType: String? = null

            class GeofenceDetails {
                @SerializedName("geofenceID")
                @Expose
                var geofenceID: BigInteger? = null

                @SerializedName("title")
                @Expose
                var title: String? = null

                /**
                 * Latitude and longitude are separate nullable doubles, so either one can be
                 * missing on its own.
                 */
                @SerializedName("latitude")
                @Expose
                var latitude: Double? = null

                @SerializedName("longitude")
                @Expose
                var longitude: Double? = null

                @SerializedName("currentUserID")
                @Expose
                var currentUserID: Int? = null

                @SerializedName("radius")
                @Expose
                var radius: Double? = null

                @SerializedName("type")
                @Expose
                var type: String? = null

                @SerializedName("isAllDaySet")
                @Expose
                var isAllDaySet: Boolean? = null

                @SerializedName("activeDay")
                @Expose
                var activeDay: String? = null

                /**
                 * Start and end times stay as raw strings, and nothing here parses or checks them.
                 */
                @SerializedName("time_start")
                @Expose
                var timeStart: String? = null

                @SerializedName("time_end")
                @Expose
                var timeEnd: String? = null

                @SerializedName("createdBySelf")
                @Expose
                var createdBySelf: Boolean? = null

                @SerializedName("createdByUserId")
                @Expose
                var createdByUserId: Int? = null

                @SerializedName("createdBy")
                @Expose
                var createdBy: String? = null

                @SerializedName("createDate")
                @Expose
                var createDate: String? = null

                @SerializedName("activeTime")
                @Expose
                var activeTime: String? = null

                @SerializedName("listOfOtherSecUser")
                @Expose
                var listOfOtherSecUser: ArrayList<ListOfOtherSecUser>? = null

                /**
                 * The property name differs from the JSON key authorNotifyStatus, so a search for
                 * either name alone will not find the other.
                 */
                @SerializedName("authorNotifyStatus")
                @Expose
                var notificationStatus: Int? = null

                @SerializedName("displayNo")
                @Expose
                var displayNo: Int? = null

                @SerializedName("notifyDays")
                @Expose
                var notifyDays: String? = null

                /**
                 * Entry for another user on this geofence. Its userID and notify line up with the
                 * userId and notify pair in CustomNotifyList.
                 */
                class ListOfOtherSecUser {
                    @SerializedName("userID")
                    @Expose
                    var userID: Int? = null

                    @SerializedName("customerName")
                    @Expose
                    var customerName: String? = null

                    @SerializedName("notify")
                    @Expose
                    var notify: Int? = null

                    /**
                     * Read from the upper-case GEOFENCE_ID key as a BigInteger, like geofenceID
                     * above, so large ids keep full precision.
                     */
                    @SerializedName("GEOFENCE_ID")
                    @Expose
                    var gEOFENCEID: BigInteger? = null
                }
            }

            /**
             * These keys are snake_case except mobileNo, so each one needs its own SerializedName.
             */
            class SecUserList {
                @SerializedName("user_id")
                @Expose
                var userId: Int? = null

                @SerializedName("mobileNo")
                @Expose
                var mobileNo: String? = null

                @SerializedName("customer_name")
                @Expose
                var customerName: String? = null
            }
        }
    }
}
