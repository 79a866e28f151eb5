/*
 * Holds a JSON response, mapped by Gson through its SerializedName keys, that carries either an
 * error list or a result with user details and primary and secondary vehicle lists. The vehicle
 * entry and the dealer, call-center and two status types nested in it implement Parcelable by
 * hand. Each writeToParcel writes its fields in a fixed order, and the matching CREATOR reads them
 * back in exactly that order. Nullable numbers, Booleans and nested objects get an int presence
 * marker (0 absent, 1 present) before the value. Lists are written as a marker, then a count, then
 * each element's own fields.
 */
package com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import java.math.BigInteger

/**
 * Top-level wrapper whose two fields are both nullable, so a caller has to check which of errors
 * and result came back before using either.
 */
class PrimaryVehicleResponse(
    @SerializedName("errors") var errors: List<ErrorResponse.Error>? = null,
    @SerializedName("result") var result: Result? = null
) {
    data class Result(
        @SerializedName("message") var message: String? = null,
        @SerializedName("title") var title: String? = null,
        @SerializedName("data") var data: Data? = null
    )

    /**
     * The upper-case keys are the JSON names. The Kotlin names are only for the app side.
     */
    data class Data(
        @SerializedName("USER_DETAILS") var userDetails: UserDetails? = null,
        @SerializedName("VEHICLE_DATA") var vehicleData: VehicleData? = null
    )

    /**
     * The two TC flags and REMOTE_PIN are read as numbers (Long), not strings, so JSON values for
     * them must be numeric for Gson to fill them.
     */
    data class UserDetails(
        @SerializedName("userName") var userName: String? = null,
        @SerializedName("namePronounciation") var namePronounciation: String? = null,
        @SerializedName("mailID") var mailID: String? = null,
        @SerializedName("mobile") var mobile: String? = null,
        @SerializedName("TC_FLAG_P_M") var tcFlagPM: Long? = null,
        @SerializedName("TC_FLAG_S_M") var tcFlagSM: Long? = null,
        @SerializedName("REMOTE_PIN") var remotePin: Long? = null
    )

    /**
     * Both lists hold PrimaryVehicleList, so entries in the secondary list have the same shape and
     * Parcel layout as entries in the primary list.
     */
    data class VehicleData(
        @SerializedName("PRIMARY_VEHICLE_LIST") val primaryVehicleList: List<PrimaryVehicleList>? = null,
        @SerializedName("SECONDARY_VEHICLE_LIST") val secondaryVehicleList: List<PrimaryVehicleList>? = null
    )

    /**
     * One vehicle entry, filled from JSON by Gson and moved between components through a Parcel.
     * isPrimary and isPrimaryVehicle have no SerializedName, so their JSON keys depend on Gson's
     * field naming. Any field added here needs a write in writeToParcel and a read in
     * createFromParcel at the same position.
     */
    data class PrimaryVehicleList(
        @SerializedName("MOBILE_NO") var mobileNo: String? = null,
        @SerializedName("CUSTOMER_ID") var customerID: BigInteger? = null,
        @SerializedName("CONTRACT_ID") var contractID: BigInteger? = null,
        @SerializedName("VEHICLE_ID") var vehicleID: BigInteger? = null,
        @SerializedName("VEHICLE_STATUS") var vehicleStatus: String? = null,
        @SerializedName("DCM_STATUS") var dcmStatus: String? = null,
        @SerializedName("VEHICLE_VALIDATED") var vehicleValidated: Long? = null,
        @SerializedName("VRN") var vrn: String? = null,
        @SerializedName("BrandCode") var brandCode: String? = null,
        @SerializedName("ODOMETER_READING") var odoMeterReading: Long? = null,
        @SerializedName("LICENCE_PLATE_TYPE") var licensePlateType: Int? = null,
        @SerializedName("ECALL_FLAG") var ecallFlag: Int? = null,
        var isPrimary: Int = 0,
        @SerializedName("isRejectModeON") var isRejectModeON: Int? = 0,

        @SerializedName("callCenterDetails") var callCenterDetails: List<CallCenterDetail>? = null,
        @SerializedName("dealerDetails") var dealerDetails: List<DealerDetail>? = null,

        @SerializedName("ROE_STATUS") var roeStatus: RoeStatus? = null,
        @SerializedName("ROE_NEW") var roeNewModel: RoeNewModel? = null,

        @SerializedName("guestCount") val guestCount: Long? = null,
        @SerializedName("INVITED_UNIQUE_ID") var invitedUniqueId: BigInteger? = null,
        @SerializedName("INVITED_NAME") var invitedName: String? = null,
        @SerializedName("INVITED_EMAIL_ID") var invitedEmailId: String? = null,
        @SerializedName("P_CUSTOMER_NAME") var pCustomerName: String? = null,
        @SerializedName("IS_VERIFIED") var isVerified: Int? = null,
        @SerializedName("VEHICLE_IMAGE") var vehicleImage: String? = null,
        var isPrimaryVehicle: Boolean? = null

    ) : Parcelable {
        // Writes fields strictly in constructor order, because createFromParcel passes its reads
        // to the constructor positionally. If one write is added, dropped or reordered without the
        // matching read, every later value is read from the wrong offset.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(mobileNo)
            parcel.writeSerializable(customerID)
            parcel.writeSerializable(contractID)
            parcel.writeSerializable(vehicleID)
            parcel.writeString(vehicleStatus)
            parcel.writeString(dcmStatus)
            // Presence-marker pattern. For vehicleValidated = null only the int 0 is written. For
            // 5, the int 1 is written and then the long 5, so the reader knows whether a long
            // follows.
            if (vehicleValidated == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(vehicleValidated!!)
            }
            parcel.writeString(vrn)
            parcel.writeString(brandCode)
            if (odoMeterReading == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(odoMeterReading!!)
            }
            if (licensePlateType == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(licensePlateType!!)
            }
            if (ecallFlag == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(ecallFlag!!)
            }
            // isPrimary is a non-null Int, so it is written bare with no marker, and the reader
            // takes a plain readInt at this position.
            parcel.writeInt(isPrimary)
            if (isRejectModeON == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(isRejectModeON!!)
            }
            // List encoding keeps null and empty apart. null writes 0. An empty list writes 1 then
            // 0. Two entries write 1, 2, then the first entry's two strings and the second entry's
            // two strings.
            if (callCenterDetails == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(callCenterDetails!!.size)
                // The loop variable shadows the property name, so inside the loop
                // callCenterDetails means the current element, not the list.
                for (callCenterDetails in callCenterDetails!!) {
                    callCenterDetails.writeToParcel(parcel, flags)
                }
            }
            if (dealerDetails == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(dealerDetails!!.size)
                for (dealerDetails in dealerDetails!!) {
                    dealerDetails.writeToParcel(parcel, flags)
                }
            }
            // The nested object's fields are written inline, with no class name. The reader
            // therefore has to call RoeStatus.CREATOR directly at this point, not a generic
            // readParcelable.
            if (roeStatus == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                roeStatus!!.writeToParcel(parcel, flags)
            }
            if (roeNewModel == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                roeNewModel!!.writeToParcel(parcel, flags)
            }
            if (guestCount == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(guestCount!!)
            }
            // writeSerializable accepts null for the BigInteger, so these fields need no separate
            // presence marker.
            parcel.writeSerializable(invitedUniqueId)
            parcel.writeString(invitedName)
            parcel.writeString(invitedEmailId)
            parcel.writeString(pCustomerName)
            if (isVerified == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(isVerified!!)
            }
            parcel.writeString(vehicleImage)
            // Three-state Boolean. null writes 0, true writes 1 then 1, false writes 1 then 0.
            when (isPrimaryVehicle) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(if (isPrimaryVehicle!!) 1 else 0)
                }
            }
        }

        // Returns 0 because none of the written fields is a file descriptor.
        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PrimaryVehicleList> =
                object : Parcelable.Creator<PrimaryVehicleList> {
                    // Kotlin evaluates arguments left to right, so the reads consume the Parcel in
                    // the same order writeToParcel filled it. In each "if (readInt() == 0) null
                    // else read…" the marker is read first, and the value is read only when it was
                    // written.
                    override fun createFromParcel(parcel: Parcel): PrimaryVehicleList {
                        return PrimaryVehicleList(
                            parcel.readString(),
                            parcel.readSerializable() as BigInteger?,
                            parcel.readSerializable() as BigInteger?,
                            parcel.readSerializable() as BigInteger?,
                            parcel.readString(),
                            parcel.readString(),
                            if (parcel.readInt() == 0) null else parcel.readLong(),
                            parcel.readString(),
                            parcel.readString(),
                            if (parcel.readInt() == 0) null else parcel.readLong(),
                            if (parcel.readInt() == 0) null else parcel.readInt(),
                            if (parcel.readInt() == 0) null else parcel.readInt(),
                            parcel.readInt(),
                            if (parcel.readInt() == 0) null else parcel.readInt(),
                            if (parcel.readInt() == 0) null else {
                                // The count is read before any element. MutableList(size) then
                                // runs its lambda once per index in order, and each call consumes
                                // one CallCenterDetail's two strings.
                                val size = parcel.readInt()
                                MutableList(size) {
                                    CallCenterDetail.CREATOR.createFromParcel(
                                        parcel
                                    )
                                }
                            },
                            if (parcel.readInt() == 0) null else {
                                val size = parcel.readInt()
                                // Same count-then-elements read for dealers. A count of 0 gives an
                                // empty, non-null list, matching what was written for an empty
                                // list.
                                MutableList(size) { DealerDetail.CREATOR.createFromParcel(parcel) }
                            },
                            if (parcel.readInt() == 0) null else RoeStatus.CREATOR.createFromParcel(
                                parcel
                            ),
                            if (parcel.readInt() == 0) null else RoeNewModel.CREATOR.createFromParcel(
                                parcel
                            ),
                            if (parcel.readInt() == 0) null else parcel.readLong(),
                            parcel.readSerializable() as BigInteger?,
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            if (parcel.readInt() == 0) null else parcel.readInt(),
                            parcel.readString(),
                            when (parcel.readInt()) {
                                // Marker 0 means the Boolean was null. Otherwise the next int
                                // decides true (nonzero) or false (0).
                                0 -> null
                                else -> parcel.readInt() != 0
                            }
                        )
                    }

                    // Supplies a typed array of nulls, which the framework fills when reading
                    // arrays of this type.
                    override fun newArray(size: Int): Array<PrimaryVehicleList?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * The RoE status block under the ROE_NEW key. remainingDays and the two dates are kept as
     * strings, so no date or number parsing happens here.
     */
    data class RoeNewModel(
        @SerializedName("RoEStatus") var roEStatus: Int? = null,
        @SerializedName("expiryDate") var expiryDate: String? = null,
        @SerializedName("obtainedDate") var obtainedDate: String? = null,
        @SerializedName("remainingDays") var remainingDays: String? = null,
        @SerializedName("isSconnectStopped") var isSconnectStopped: Int? =null

    ) : Parcelable {
        /**
         * Uses the same marker layout as the vehicle entry. The int fields get markers and the
         * strings are written directly, and createFromParcel reads them back in this exact order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (roEStatus == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(roEStatus!!)
            }
            parcel.writeString(expiryDate)
            parcel.writeString(obtainedDate)
            parcel.writeString(remainingDays)
            if (isSconnectStopped == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(isSconnectStopped!!)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RoeNewModel> = object : Parcelable.Creator<RoeNewModel> {
                override fun createFromParcel(parcel: Parcel): RoeNewModel {
                    return RoeNewModel(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt()
                    )

                }

                override fun newArray(size: Int): Array<RoeNewModel?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * A name and contact-number pair. Both fields are strings, which writeString and readString
     * carry with null intact, so no markers are needed.
     */
    data class CallCenterDetail(
        @SerializedName("name") var name: String? = null,
        @SerializedName("contactNo") var contactNo: String? = null
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(contactNo)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Prints both fields in the form name=…, contactNo=….
         */
        override fun toString(): String {
            return "CallCenterDetail(name=$name, contactNo=$contactNo)"
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CallCenterDetail> =
                object : Parcelable.Creator<CallCenterDetail> {
                    override fun createFromParcel(parcel: Parcel): CallCenterDetail {
                        return CallCenterDetail(
                            parcel.readString(),
                            parcel.readString()
                        )

                    }

                    override fun newArray(size: Int): Array<CallCenterDetail?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Dealer entry. The coordinates arrive as strings, and isPrimaryVehicle has no SerializedName,
     * so its JSON key depends on Gson's field naming.
     */
    data class DealerDetail(
        @SerializedName("name") var name: String? = null,
        @SerializedName("contactNo") var contactNo: String? = null,
        @SerializedName("address") var address: String? = null,
        @SerializedName("urlLink") var urlLink: String? = null,
        @SerializedName("urlLink2") var urlLink2: String? = null,
        @SerializedName("latitude") var latitude: String? = null,
        @SerializedName("longitude") var longitude: String? = null,
        var isPrimaryVehicle: Boolean? = null
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(contactNo)
            parcel.writeString(address)
            parcel.writeString(urlLink)
            parcel.writeString(urlLink2)
            parcel.writeString(latitude)
            parcel.writeString(longitude)
            // Written as the last field with the same three-state Boolean encoding as the vehicle
            // entry, which the reader decodes as its final argument.
            when (isPrimaryVehicle) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(if (isPrimaryVehicle!!) 1 else 0)
                }
            }
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DealerDetail> =
                object : Parcelable.Creator<DealerDetail> {
                    override fun createFromParcel(parcel: Parcel): DealerDetail {
                        return DealerDetail(
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            when (parcel.readInt()) {
                                0 -> null
                                else -> parcel.readInt() != 0
                            }
                        )
                    }

                    override fun newArray(size: Int): Array<DealerDetail?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * status is a non-null Long with no default, so every constructor call has to supply it. The
     * other three fields are typed Any?, so Gson puts in whatever JSON type arrives (for example,
     * String, Double for numbers, or a map for objects).
     */
    data class RoeStatus(
        @SerializedName("status") var status: Long,
        @SerializedName("date") var date: Any? = null,
        @SerializedName("validateDate") var validateDate: Any? = null,
        @SerializedName("ct") var ct: Any? = null
    ) : Parcelable {
        /**
         * status is written bare because it cannot be null. writeValue stores a type tag before
         * each value, and that tag lets readValue rebuild the Any? fields, including null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(status)
            parcel.writeValue(date)
            parcel.writeValue(validateDate)
            parcel.writeValue(ct)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RoeStatus> = object : Parcelable.Creator<RoeStatus> {
                // readValue is given this class's class loader so it can resolve the classes of
                // any tagged Parcelable or Serializable values while rebuilding the three Any?
                // fields.
                override fun createFromParcel(parcel: Parcel): RoeStatus {
                    return RoeStatus(
                        parcel.readLong(),
                        parcel.readValue(RoeStatus::class.java.classLoader),
                        parcel.readValue(RoeStatus::class.java.classLoader),
                        parcel.readValue(RoeStatus::class.java.classLoader)
                    )
                }

                override fun newArray(size: Int): Array<RoeStatus?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
