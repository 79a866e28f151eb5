/*
 * Models the geofence view response: Gson fills the tree from JSON, and every class in it can be
 * written to and rebuilt from an Android Parcel. GeoFenceResponse wraps a Result with a title, a
 * message and a GeoFenceResponseData. That data object holds vehicle fields, secondary users,
 * geofences split into self-created and other-created lists, and a model read from ROE_NEW. Each
 * class writes its fields in a fixed order in writeToParcel, and its Parcel constructor reads them
 * back in exactly that order. A companion CREATOR turns a parcel into an instance, and nested
 * objects go through writeParcelable or writeTypedList, so each child reads itself back through
 * its own CREATOR. Some Gson-mapped fields are never written, so a copy rebuilt from a parcel
 * holds their initial values instead.
 */
package com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import java.math.BigInteger

/**
 * Root of the response tree. Only result travels through a parcel; errors exist only on the
 * instance Gson produced.
 */
class GeoFenceResponse : Parcelable {

    @SerializedName("result")
    var result: Result? = null

    /**
     * Starts as an empty list and setError only accepts a non-null list, so callers reading it
     * never see null. It is not written to the parcel, so a rebuilt copy always has an empty list
     * here.
     */
    @SerializedName("errors")
    var errorData: MutableList<ErrorResponse.Error> = ArrayList()
    fun getError(): MutableList<ErrorResponse.Error> = errorData

    fun setError(errorData: MutableList<ErrorResponse.Error>) {
        this.errorData = errorData
    }

    /**
     * Used by the Parcel constructor through this(), so the initializers above, such as the empty
     * errorData, run before result is read.
     */
    constructor()


    /**
     * Reads back only what writeToParcel wrote. readParcelable returns null when a null result was
     * written.
     */
    constructor(parcel: Parcel) : this() {
        result = parcel.readParcelable(Result::class.java.classLoader)
    }

    /**
     * Returns 0 because no field holds a file descriptor. The other classes below return 0 for the
     * same reason.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Passes flags down so nested parcelables write under the same flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(result, flags)
    }

    /**
     * Android finds the creator through a static field named CREATOR. A companion object with that
     * name compiles to such a field, and every class here follows this pattern.
     */
    companion object CREATOR : Parcelable.Creator<GeoFenceResponse> {
        override fun createFromParcel(parcel: Parcel): GeoFenceResponse {
            return GeoFenceResponse(parcel)
        }

        override fun newArray(size: Int): Array<GeoFenceResponse?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * Carries the message, title and payload under result. Its parcel order is message, then
     * title, then data.
     */
    class Result() : Parcelable {
        @SerializedName("data")
        var geoFenceResponseData: GeoFenceResponseData? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("message")
        var message: String? = null

        /**
         * The read order must mirror writeToParcel below. If two strings were swapped, message and
         * title would silently trade values.
         */
        constructor(parcel: Parcel) : this() {
            message = parcel.readString()
            title = parcel.readString()
            geoFenceResponseData = parcel.readParcelable(GeoFenceResponseData::class.java.classLoader)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
            parcel.writeString(title)
            parcel.writeParcelable(geoFenceResponseData, flags)
        }

        companion object CREATOR : Parcelable.Creator<Result> {
            override fun createFromParcel(parcel: Parcel): Result {
                return Result(parcel)
            }

            override fun newArray(size: Int): Array<Result?> {
                return arrayOfNulls(size)
            }
        }


        /**
         * Holds the vehicle and geofence payload. It has no primary constructor, so the empty
         * secondary constructor is what Gson and the Parcel constructor start from.
         */
        class GeoFenceResponseData : Parcelable {

            @Expose
            @SerializedName("vehicleModel")
            var vehicleModel: String? = null

            /**
             * Typed as BigInteger, so Gson accepts contract numbers larger than a Long.
             */
            @Expose
            @SerializedName("contract_id")
            var contractId: BigInteger? = null

            @Expose
            @SerializedName("lut")
            var lut: String? = null

            @Expose
            @SerializedName("viewFlag")
            var viewFlag: String? = null

            @Expose
            @SerializedName("fuel_type")
            var fuelType: String? = null

            /**
             * Declared nullable although it starts empty, so code reading latestGPS or
             * lastParkedLoc must still handle null, for example after a null list was parceled.
             */
            @Expose
            @SerializedName("latestGPS")
            var latestGPS: ArrayList<Double>? = ArrayList()

            @Expose
            @SerializedName("lastParkedLoc")
            var lastParkedLoc: ArrayList<Double>? = ArrayList()

            @Expose
            @SerializedName("secUserList")
            var secUserList: ArrayList<SecUserList>? = null

            @Expose
            @SerializedName("role_id")
            var roleId: ArrayList<Int> = ArrayList()

            @Expose
            @SerializedName("geofenceDetails")
            var geofenceDetails: GeofenceDetails? = null


            @SerializedName("ROE_NEW")
            var roeNewModel: RoeNewModel? = null

            constructor()


            override fun describeContents(): Int {
                return 0
            }

            /**
             * Fixed write order: vehicleModel, contractId, lut, viewFlag, fuelType, latestGPS,
             * lastParkedLoc, secUserList, geofenceDetails, roeNewModel. The Parcel constructor
             * must read in the same order.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(vehicleModel)
                // Parcel has no dedicated BigInteger type, so writeValue stores it as a
                // Serializable behind a type tag. A null is stored as a null tag instead.
                parcel.writeValue(contractId)
                parcel.writeString(lut)
                parcel.writeString(viewFlag)
                parcel.writeString(fuelType)
                // The cast only widens the element type for writeList. A null list writes a marker
                // that readArrayList turns back into null.
                parcel.writeList(latestGPS as List<Any?>?)
                parcel.writeList(lastParkedLoc as List<Any?>?)
                parcel.writeTypedList(secUserList)
                parcel.writeParcelable(geofenceDetails, flags)
                parcel.writeParcelable(roeNewModel, flags)
            }

            constructor(parcel: Parcel) : this() {
                vehicleModel = parcel.readString()
                // readValue uses the tag written above. The safe cast turns a null tag into null
                // rather than throwing.
                contractId = parcel.readValue(Int::class.java.classLoader) as? BigInteger
                lut = parcel.readString()
                viewFlag = parcel.readString()
                fuelType = parcel.readString()
                // readArrayList returns a raw list whose elements were tagged as Double by
                // writeList, so the unchecked cast holds for data written by writeToParcel.
                latestGPS = parcel.readArrayList(Double::class.java.classLoader) as ArrayList<Double>?
                lastParkedLoc = parcel.readArrayList(Double::class.java.classLoader) as ArrayList<Double>?
                secUserList = parcel.createTypedArrayList(SecUserList)
                // createTypedArrayList takes the SecUserList companion as its creator. It returns
                // null when writeTypedList was given null.
                geofenceDetails =
                    parcel.readParcelable(GeofenceDetails::class.java.classLoader)
                roeNewModel = parcel.readParcelable(RoeNewModel::class.java.classLoader)
            }

            companion object CREATOR : Parcelable.Creator<GeoFenceResponseData> {
                override fun createFromParcel(parcel: Parcel): GeoFenceResponseData {
                    return GeoFenceResponseData(parcel)
                }

                override fun newArray(size: Int): Array<GeoFenceResponseData?> {
                    return arrayOfNulls(size)
                }
            }


            /**
             * Groups the geofences by creator. Both lists come from JSON, and each entry uses the
             * same CreatedByCombined shape.
             */
            class GeofenceDetails() : Parcelable {
                @Expose
                @SerializedName("createdBySelf")
                var createdBySelf: ArrayList<CreatedByCombined>? = null

                @Expose
                @SerializedName("createdByOthers")
                var createdByOthers: ArrayList<CreatedByCombined>? = null

                var sortedCombinedList: ArrayList<CreatedByCombined>? = ArrayList()

                /**
                 * Reads the three typed lists in write order. Each list comes back null if it was
                 * null when written.
                 */
                constructor(parcel: Parcel) : this() {
                    createdBySelf = parcel.createTypedArrayList(CreatedByCombined)
                    createdByOthers = parcel.createTypedArrayList(CreatedByCombined)
                    sortedCombinedList = parcel.createTypedArrayList(CreatedByCombined)
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeTypedList(createdBySelf)
                    parcel.writeTypedList(createdByOthers)
                    parcel.writeTypedList(sortedCombinedList)
                }


                /**
                 * One geofence entry: centre coordinates and radius, schedule strings, creator
                 * details and the other users attached to it.
                 */
                class CreatedByCombined : Parcelable {

                    @Expose
                    @SerializedName("geofenceID")
                    var geofenceID: BigInteger? = null

                    @Expose
                    @SerializedName("latitude")
                    var latitude: Double? = null

                    @Expose
                    @SerializedName("longitude")
                    var longitude: Double? = null

                    @Expose
                    @SerializedName("radius")
                    var radius: Double? = null

                    @Expose
                    @SerializedName("displayNo")
                    var displayNo: Int? = null

                    @Expose
                    @SerializedName("title")
                    var title: String? = null

                    @Expose
                    @SerializedName("createDate")
                    var createDate: String? = null

                    @Expose
                    @SerializedName("type")
                    var type: String? = null

                    @Expose
                    @SerializedName("activeTime")
                    var activeTime: String? = null

                    @Expose
                    @SerializedName("createdType")
                    var createdType: String? = null

                    /**
                     * createdType and createdTypeValue are not written to the parcel. A rebuilt
                     * copy has createdType null and createdTypeValue false from these
                     * initializers.
                     */
                    @Expose
                    @SerializedName("createdTypeValue")
                    var createdTypeValue: Boolean? = false

                    @Expose
                    @SerializedName("createdBy")
                    var createdBy: String? = null

                    @Expose
                    @SerializedName("createdByUserId")
                    var createdByUserId: Int? = null

                    @Expose
                    @SerializedName("isAllDaySet")
                    var isAllDaySet: Boolean? = null

                    @Expose
                    @SerializedName("time_start")
                    var timeStart: String? = null

                    @Expose
                    @SerializedName("time_end")
                    var timeEnd: String? = null

                    @Expose
                    @SerializedName("activeDay")
                    var activeDay: String? = null

                    @Expose
                    @SerializedName("notifyDays")
                    var notifyDays: String? = null

                    /**
                     * The JSON key authorNotifyStatus fills the field named notificationStatus, so
                     * the JSON key and the Kotlin name differ here.
                     */
                    @Expose
                    @SerializedName("authorNotifyStatus")
                    var notificationStatus: Int? = null

                    @Expose
                    @SerializedName("listOfOtherSecUser")
                    var listOfOtherSecUser: ArrayList<ListOfOtherSecUser>? = null

                    constructor()


                    override fun describeContents(): Int {
                        return 0
                    }

                    /**
                     * Not in declaration order: isAllDaySet is written third, between latitude and
                     * longitude. Any field added here needs a read at the matching position in the
                     * Parcel constructor.
                     */
                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeValue(geofenceID)
                        parcel.writeValue(latitude)
                        parcel.writeValue(isAllDaySet)
                        parcel.writeValue(longitude)
                        parcel.writeValue(radius)
                        parcel.writeValue(displayNo)
                        parcel.writeString(title)
                        parcel.writeString(createDate)
                        parcel.writeString(type)
                        parcel.writeString(activeTime)
                        parcel.writeString(timeStart)
                        parcel.writeString(timeEnd)
                        parcel.writeString(activeDay)
                        parcel.writeString(notifyDays)
                        parcel.writeValue(notificationStatus)
                        parcel.writeString(createdBy)
                        parcel.writeValue(createdByUserId)
                        parcel.writeTypedList(listOfOtherSecUser)
                    }

                    /**
                     * Mirrors the write order slot by slot. For example, a null latitude is
                     * written by writeValue as a null tag, readValue returns null, and as? Double
                     * leaves latitude null. Reading longitude before isAllDaySet would instead
                     * cast a Boolean tag to Double, giving null, and shift every later value.
                     */
                    constructor(parcel: Parcel) : this() {
                        geofenceID = parcel.readValue(Int::class.java.classLoader) as? BigInteger
                        latitude = parcel.readValue(Double::class.java.classLoader) as? Double
                        isAllDaySet = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
                        longitude = parcel.readValue(Double::class.java.classLoader) as? Double
                        radius = parcel.readValue(Double::class.java.classLoader) as? Double
                        displayNo = parcel.readValue(Int::class.java.classLoader) as? Int
                        title = parcel.readString()
                        createDate = parcel.readString()
                        type = parcel.readString()
                        activeTime = parcel.readString()
                        timeStart = parcel.readString()
                        timeEnd = parcel.readString()
                        activeDay = parcel.readString()
                        notifyDays = parcel.readString()
                        notificationStatus = parcel.readValue(Int::class.java.classLoader) as? Int
                        createdBy = parcel.readString()
                        createdByUserId = parcel.readValue(Int::class.java.classLoader) as? Int
                        listOfOtherSecUser = parcel.createTypedArrayList(ListOfOtherSecUser)
                    }

                    companion object CREATOR : Parcelable.Creator<CreatedByCombined> {
                        override fun createFromParcel(parcel: Parcel): CreatedByCombined {
                            return CreatedByCombined(parcel)
                        }

                        override fun newArray(size: Int): Array<CreatedByCombined?> {
                            return arrayOfNulls(size)
                        }
                    }


                    /**
                     * A user linked to one geofence. Its JSON keys GEOFENCE_ID, userID, notify and
                     * customerName are parceled in that same order.
                     */
                    class ListOfOtherSecUser() : Parcelable {
                        @Expose
                        @SerializedName("GEOFENCE_ID")
                        var gEOFENCEID: Int? = null

                        @Expose
                        @SerializedName("userID")
                        var userID: Int? = null

                        @Expose
                        @SerializedName("notify")
                        var notify: Int? = null

                        @Expose
                        @SerializedName("customerName")
                        var customerName: String? = null

                        constructor(parcel: Parcel) : this() {
                            gEOFENCEID = parcel.readValue(Int::class.java.classLoader) as? Int
                            userID = parcel.readValue(Int::class.java.classLoader) as? Int
                            notify = parcel.readValue(Int::class.java.classLoader) as? Int
                            customerName = parcel.readString()
                        }

                        override fun describeContents(): Int {
                            return 0
                        }

                        override fun writeToParcel(parcel: Parcel, flags: Int) {
                            parcel.writeValue(gEOFENCEID)
                            parcel.writeValue(userID)
                            parcel.writeValue(notify)
                            parcel.writeString(customerName)
                        }

                        companion object CREATOR : Parcelable.Creator<ListOfOtherSecUser> {
                            override fun createFromParcel(parcel: Parcel): ListOfOtherSecUser {
                                return ListOfOtherSecUser(parcel)
                            }

                            override fun newArray(size: Int): Array<ListOfOtherSecUser?> {
                                return arrayOfNulls(size)
                            }
                        }
                    }
                }

                companion object CREATOR : Parcelable.Creator<GeofenceDetails> {
                    override fun createFromParcel(parcel: Parcel): GeofenceDetails {
                        return GeofenceDetails(parcel)
                    }

                    override fun newArray(size: Int): Array<GeofenceDetails?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * A secondary user on the vehicle. Its parcel order is mobileNo, userId, customerName,
             * notify.
             */
            class SecUserList() : Parcelable {
                @Expose
                @SerializedName("mobileNo")
                var mobileNo: String? = null

                @Expose
                @SerializedName("user_id")
                var userId: Int? = null

                @Expose
                @SerializedName("customer_name")
                var customerName: String? = null

                var notify: Int? = null

                constructor(parcel: Parcel) : this() {
                    mobileNo = parcel.readString()
                    userId = parcel.readValue(Int::class.java.classLoader) as? Int
                    customerName = parcel.readString()
                    notify = parcel.readValue(Int::class.java.classLoader) as? Int
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(mobileNo)
                    parcel.writeValue(userId)
                    parcel.writeString(customerName)
                    parcel.writeValue(notify)
                }

                companion object CREATOR : Parcelable.Creator<SecUserList> {
                    override fun createFromParcel(parcel: Parcel): SecUserList {
                        return SecUserList(parcel)
                    }

                    override fun newArray(size: Int): Array<SecUserList?> {
                        return arrayOfNulls(size)
                    }
                }
            }


            /**
             * Holds the ROE_NEW block. Only roEStatus is numeric; the dates, remaining days and
             * threshold stay as strings exactly as received.
             */
            class RoeNewModel() : Parcelable {
                @SerializedName("RoEStatus")
                var roEStatus: Int? = null

                @SerializedName("expiryDate")
                var expiryDate: String? = null

                @SerializedName("obtainedDate")
                var obtainedDate: String? = null

                @SerializedName("remainingDays")
                var remainingDays: String? = null

                @SerializedName("RoeThreshold")
                var roeThreshold: String? = null

                /**
                 * Reads roEStatus through its value tag first, then the four strings in write
                 * order.
                 */
                constructor(parcel: Parcel) : this() {
                    roEStatus = parcel.readValue(Int::class.java.classLoader) as? Int
                    expiryDate = parcel.readString()
                    obtainedDate = parcel.readString()
                    remainingDays = parcel.readString()
                    roeThreshold = parcel.readString()
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeValue(roEStatus)
                    parcel.writeString(expiryDate)
                    parcel.writeString(obtainedDate)
                    parcel.writeString(remainingDays)
                    parcel.writeString(roeThreshold)
                }

                companion object CREATOR : Parcelable.Creator<RoeNewModel> {
                    override fun createFromParcel(parcel: Parcel): RoeNewModel {
                        return RoeNewModel(parcel)
                    }

                    override fun newArray(size: Int): Array<RoeNewModel?> {
                        return arrayOfNulls(size)
                    }
                }
            }

        }

        /**
         * A latitude and longitude pair kept as strings, nested in Result. It is parceled latitude
         * first.
         */
        class GPS() : Parcelable {
            @SerializedName("latitude")
            var latitude: String? = null

            @SerializedName("longitude")
            var longitude: String? = null

            constructor(parcel: Parcel) : this() {
                latitude = parcel.readString()
                longitude = parcel.readString()
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(latitude)
                parcel.writeString(longitude)
            }

            companion object CREATOR : Parcelable.Creator<GPS> {
                override fun createFromParcel(parcel: Parcel): GPS {
                    return GPS(parcel)
                }

                override fun newArray(size: Int): Array<GPS?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
