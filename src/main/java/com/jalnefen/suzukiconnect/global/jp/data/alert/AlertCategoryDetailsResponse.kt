/*
 * Models a JSON response about alert categories, which Gson fills through the @SerializedName
 * keys, and lets it be rebuilt from an Android Parcel. The response holds an error list and a
 * Result. Result carries a message, a title and AlertCategoryData. That data holds a selected
 * contract id, a list of category details, each with its alert types, and VEHICLEDATA. VEHICLEDATA
 * holds primary and secondary vehicle lists, each entry with its own ALERTSETTINGS of nullable Int
 * values. Each Parcelable type has a Parcel constructor that must read fields in exactly the order
 * its writeToParcel writes them. Its CREATOR companion lets Parcel.readParcelable and
 * createTypedArrayList rebuild nested objects.
 */
package com.jalnefen.suzukiconnect.global.jp.data.alert

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse

import java.math.BigInteger

/**
 * Root of the response tree. It has a no-arg primary constructor, so Gson builds it through that
 * constructor and the field initializers run before any JSON values are applied.
 */
class AlertCategoryDetailsResponse() : Parcelable {
    /**
     * Starts as an empty ArrayList, so it stays empty rather than null when the JSON has no
     * "errors" key. An explicit JSON null would still replace it with null.
     */
    @SerializedName("errors")
    var error: List<ErrorResponse.Error> = ArrayList()

    /**
     * Stays null until Gson finds a "result" object or setResult is called. It is reached only
     * through getResult and setResult.
     */
    @SerializedName("result")
    private var result: Result? = null

    /**
     * Returns the nullable field as is, so callers must handle a response that had no "result".
     */
    fun getResult(): Result? {
        return result
    }

    /**
     * Accepts only a non-null Result, so the setter cannot clear the field back to null.
     */
    fun setResult(result: Result) {
        this.result = result
    }

    override fun describeContents(): Int {
        throw NotImplementedError()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        throw NotImplementedError()
    }

    /**
     * Restores only result, through Result's class loader. error is not read here and keeps its
     * empty ArrayList default.
     */
    constructor(parcel: Parcel) : this() {
        result = parcel.readParcelable(Result::class.java.classLoader)
    }

    /**
     * Holds the message, the title and the data block of the response. Its two constructors let
     * Gson build it empty, while the Parcel constructor restores it from a Parcel.
     */
    class Result() : Parcelable {
        @SerializedName("message")
        private var message: String? = null

        @SerializedName("title")
        private var title: String? = null

        @SerializedName("data")
        private var alertCategoryData: AlertCategoryData? = null

        /**
         * Reads in the same order that writeToParcel writes: message, title, then the data object.
         * Changing either side alone shifts every value after the change.
         */
        constructor(parcel: Parcel) : this() {
            message = parcel.readString()
            title = parcel.readString()
            alertCategoryData = parcel.readParcelable(AlertCategoryData::class.java.classLoader)
        }

        /**
         * Returns 0 because none of the written values is a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The !! throws NullPointerException when the JSON had no "data" key or a null one, or
         * when the Parcel held a null marker. This getter and the two below require the field to
         * be set first.
         */
        fun getAlertCategoryData(): AlertCategoryData {
            return alertCategoryData!!
        }

        fun getMessage(): String {
            return message!!
        }

        fun getTitle(): String {
            return title!!
        }

        fun setAlertCategoryData(alertCategoryData: AlertCategoryData) {
            this.alertCategoryData = alertCategoryData
        }

        fun setMessage(message: String) {
            this.message = message
        }

        /**
         * The parameter is named message but its value is assigned to title.
         */
        fun setTitle(message: String) {
            title = message
        }

        /**
         * writeString and writeParcelable both accept null and write a null marker. The matching
         * reads in the Parcel constructor then give back null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
            parcel.writeString(title)
            parcel.writeParcelable(alertCategoryData, flags)
        }

        /**
         * Because the companion object is named CREATOR, Kotlin exposes it as the static CREATOR
         * field of Result, which Parcel looks up to rebuild instances.
         */
        companion object CREATOR : Parcelable.Creator<Result> {
            override fun createFromParcel(parcel: Parcel): Result {
                return Result(parcel)
            }

            /**
             * Returns an array of the requested size filled with nulls. Parcel fills the slots
             * later.
             */
            override fun newArray(size: Int): Array<Result?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Payload of the "data" key: the contract id, the per-category alert details and the
         * vehicle data.
         */
        class AlertCategoryData() : Parcelable {

            @Expose
            @SerializedName("VEHICLE_DATA")
            var vEHICLEDATA: VEHICLEDATA? = null

            /**
             * Held as a BigInteger, so Gson can parse an id of any length from the JSON number
             * without Long overflow.
             */
            @Expose
            @SerializedName("selectedContractId")
            var selectedContractId: BigInteger? = null

            @Expose
            @SerializedName("alertCategoryDetails")
            var alertCategoryDetails: List<AlertCategoryDetail>? = null

            constructor(parcel: Parcel) : this() {
                // A BigInteger is Serializable, so writeValue stores it through Parcel's
                // Serializable path and readValue brings it back. A null written value reads back
                // as null, and as? keeps it null.
                selectedContractId = parcel.readValue(BigInteger::class.java.classLoader) as? BigInteger
                // The class name AlertCategoryDetail here stands for its companion CREATOR.
                // createTypedArrayList returns null when writeTypedList was given a null list.
                alertCategoryDetails = parcel.createTypedArrayList(AlertCategoryDetail)
                vEHICLEDATA = parcel.readParcelable(VEHICLEDATA::class.java.classLoader)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Writes the contract id, the detail list, then the vehicle data. The Parcel
             * constructor reads them in this same order.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeValue(selectedContractId)
                parcel.writeTypedList(alertCategoryDetails)
                parcel.writeParcelable(vEHICLEDATA, flags)
            }

            companion object CREATOR : Parcelable.Creator<AlertCategoryData> {
                override fun createFromParcel(parcel: Parcel): AlertCategoryData {
                    return AlertCategoryData(parcel)
                }

                override fun newArray(size: Int): Array<AlertCategoryData?> {
                    return arrayOfNulls(size)
                }
            }

        }

        /**
         * One alert category: its name, its id, a display value and the list of alert types it
         * contains.
         */
        class AlertCategoryDetail() : Parcelable {
            @Expose
            @SerializedName("ALERT_CATEGORY")
            var aLERTCATEGORY: String? = null

            @Expose
            @SerializedName("ALERT_CATEGORY_ID")
            var aLERTCATEGORYID: BigInteger? = null

            /**
             * Stays a nullable Int, so a missing key gives null rather than 0.
             */
            @Expose
            @SerializedName("NOTIFICATION_FEED_DISPLAY")
            var nOTIFICATIONFEEDDISPLAY: Int? = null

            @Expose
            @SerializedName("ALERT_TYPE_LIST")
            var aLERTTYPELIST: List<ALERTTYPELIST>? = null

            constructor(parcel: Parcel) : this() {
                aLERTCATEGORY = parcel.readString()
                // Reads with the class loader of Int. The as? cast yields null for a null marker
                // and for any value that is not a BigInteger.
                aLERTCATEGORYID = parcel.readValue(Int::class.java.classLoader) as? BigInteger
                nOTIFICATIONFEEDDISPLAY = parcel.readValue(Int::class.java.classLoader) as? Int
                aLERTTYPELIST = parcel.createTypedArrayList(ALERTTYPELIST)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * The order is category, id, display value, then type list, matching the Parcel
             * constructor. The !! means aLERTCATEGORYID must be non-null before writing, or this
             * throws NullPointerException.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(aLERTCATEGORY)
                parcel.writeValue(aLERTCATEGORYID!!)
                parcel.writeValue(nOTIFICATIONFEEDDISPLAY)
                parcel.writeTypedList(aLERTTYPELIST)
            }

            companion object CREATOR : Parcelable.Creator<AlertCategoryDetail> {
                override fun createFromParcel(parcel: Parcel): AlertCategoryDetail {
                    return AlertCategoryDetail(parcel)
                }

                override fun newArray(size: Int): Array<AlertCategoryDetail?> {
                    return arrayOfNulls(size)
                }
            }

        }

        /**
         * One alert type inside a category, with its id, description, code, selection value and a
         * local alertSetting value.
         */
        class ALERTTYPELIST() : Parcelable {

            /**
             * Defaults to 0 rather than null, so a JSON item without "ALERT_SELECTED_ID" keeps 0.
             * An explicit JSON null still sets it to null.
             */
            @Expose
            @SerializedName("ALERT_SELECTED_ID")
            var aLERTSELECTEDID: Int? = 0

            @Expose
            @SerializedName("ALERT_TYPE_ID")
            var aLERTTYPEID: BigInteger? = null

            @Expose
            @SerializedName("ALERT_DESC")
            var aLERTDESC: String? = null

            @Expose
            @SerializedName("ALERT_CODE")
            var aLERTCODE: String? = null

            var alertSetting: Int? = null

            override fun describeContents(): Int {
                return 0
            }

            /**
             * The order is type id, description, code, selection value, then alertSetting. The
             * Parcel constructor below must read them in this same order.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeValue(aLERTTYPEID)
                parcel.writeString(aLERTDESC)
                parcel.writeString(aLERTCODE)
                parcel.writeValue(aLERTSELECTEDID)
                parcel.writeValue(alertSetting)
            }

            /**
             * Declared after writeToParcel but reads in the same order. Each readValue result goes
             * through as?, so a null marker or an unexpected type becomes null.
             */
            constructor(parcel: Parcel) : this() {
                aLERTTYPEID = parcel.readValue(Int::class.java.classLoader) as? BigInteger
                aLERTDESC = parcel.readString()
                aLERTCODE = parcel.readString()
                aLERTSELECTEDID = parcel.readValue(Int::class.java.classLoader) as? Int
                alertSetting = parcel.readValue(Int::class.java.classLoader) as? Int
            }

            companion object CREATOR : Parcelable.Creator<ALERTTYPELIST> {
                override fun createFromParcel(parcel: Parcel): ALERTTYPELIST {
                    return ALERTTYPELIST(parcel)
                }

                override fun newArray(size: Int): Array<ALERTTYPELIST?> {
                    return arrayOfNulls(size)
                }
            }

        }

    }

    /**
     * Groups the vehicles under "PRIMARY_VEHICLE_LIST" and "SECONDARY_VEHICLE_LIST". The two lists
     * use separate entry types whose fields differ.
     */
    class VEHICLEDATA() : Parcelable {

        @Expose
        @SerializedName("PRIMARY_VEHICLE_LIST")
        var pRIMARYVEHICLELIST: List<PRIMARYVEHICLELIST>? = null

        @Expose
        @SerializedName("SECONDARY_VEHICLE_LIST")
        var sECONDARYVEHICLELIST: List<SECONDARYVEHICLELIST>? = null

        /**
         * Reads the primary list first, then the secondary list, through each class's companion
         * CREATOR. Either list comes back null if it was written as null.
         */
        constructor(parcel: Parcel) : this() {
            pRIMARYVEHICLELIST = parcel.createTypedArrayList(PRIMARYVEHICLELIST)
            sECONDARYVEHICLELIST = parcel.createTypedArrayList(SECONDARYVEHICLELIST)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The parameter is spelled parcle. The write order must stay primary list, then secondary
         * list, to match the Parcel constructor.
         */
        override fun writeToParcel(parcle: Parcel, flags: Int) {
            parcle.writeTypedList(pRIMARYVEHICLELIST)
            parcle.writeTypedList(sECONDARYVEHICLELIST)
        }

        companion object CREATOR : Parcelable.Creator<VEHICLEDATA> {
            override fun createFromParcel(parcel: Parcel): VEHICLEDATA {
                return VEHICLEDATA(parcel)
            }

            override fun newArray(size: Int): Array<VEHICLEDATA?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A secondary vehicle entry. Unlike a primary entry, it also carries "P_CUSTOMER_NAME",
         * and its ALERT_SETTINGS is parceled last rather than fourth.
         */
        class SECONDARYVEHICLELIST() : Parcelable {
            @Expose
            @SerializedName("ALERT_SETTINGS")
            var aLERTSETTINGS: ALERTSETTINGS? = null

            @Expose
            @SerializedName("CONTRACT_ID")
            var cONTRACTID: BigInteger? = null

            /**
             * Non-null Int with a default of 0, so it never reads back as null from JSON that
             * leaves it out.
             */
            @Expose
            @SerializedName("SELECTED_ID")
            var sELECTEDID: Int = 0

            @Expose
            @SerializedName("P_CUSTOMER_NAME")
            var pCUSTOMERNAME: String? = null

            @Expose
            @SerializedName("VRN")
            var vRN: String? = null

            @Expose
            @SerializedName("BrandCode")
            var brandCode: String? = null

            @Expose
            @SerializedName("FUEL_TYPE")
            var fuelType: String? = null

            /**
             * The order is contract id, selected id, customer name, VRN, brand code, fuel type,
             * then alert settings, the same as writeToParcel.
             */
            constructor(parcel: Parcel) : this() {
                cONTRACTID = parcel.readValue(BigInteger::class.java.classLoader) as? BigInteger
                // Uses a plain cast, not as?, so this read depends on writeToParcel always writing
                // the non-null Int sELECTEDID. A null or non-Int value in this slot throws here.
                sELECTEDID = parcel.readValue(Int::class.java.classLoader) as Int
                pCUSTOMERNAME = parcel.readString()
                vRN = parcel.readString()
                brandCode = parcel.readString()
                fuelType = parcel.readString()
                aLERTSETTINGS = parcel.readParcelable(ALERTSETTINGS::class.java.classLoader)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * The !! means cONTRACTID must be set before writing, or the call throws
             * NullPointerException. writeParcelable writes a null marker when aLERTSETTINGS is
             * null.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeValue(cONTRACTID!!)
                parcel.writeValue(sELECTEDID)
                parcel.writeString(pCUSTOMERNAME)
                parcel.writeString(vRN)
                parcel.writeString(brandCode)
                parcel.writeString(fuelType)
                parcel.writeParcelable(aLERTSETTINGS, flags)
            }

            companion object CREATOR : Parcelable.Creator<SECONDARYVEHICLELIST> {
                override fun createFromParcel(parcel: Parcel): SECONDARYVEHICLELIST {
                    return SECONDARYVEHICLELIST(parcel)
                }

                override fun newArray(size: Int): Array<SECONDARYVEHICLELIST?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * The alert settings of a secondary vehicle: 32 nullable Int values, each mapped from
             * its own JSON key. A key that is missing or null stays null.
             */
            class ALERTSETTINGS() : Parcelable {
                @Expose
                @SerializedName("AC_TEMP_CHECK")
                var aCTEMPCHECK: Int? = null

                @Expose
                @SerializedName("CHARGE_STATUS")
                var cHARGESTATUS: Int? = null

                @Expose
                @SerializedName("SVT")
                var sVT: Int? = null

                @Expose
                @SerializedName("BCALL")
                var bCALL: Int? = null

                @Expose
                @SerializedName("ECALL")
                var eCALL: Int? = null

                @Expose
                @SerializedName("SBOFF")
                var sBOFF: Int? = null

                @Expose
                @SerializedName("ACIDLE")
                var aCIDLE: Int? = null

                @Expose
                @SerializedName("AC_END")
                var aCEND: Int? = null

                @Expose
                @SerializedName("OSPEED")
                var oSPEED: Int? = null

                @Expose
                @SerializedName("SVT_IG")
                var sVTIG: Int? = null

                @Expose
                @SerializedName("AC_SHDL")
                var aCSHDL: Int? = null

                @Expose
                @SerializedName("CARLOCK")
                var cARLOCK: Int? = null

                @Expose
                @SerializedName("LOWBATT")
                var lOWBATT: Int? = null

                @Expose
                @SerializedName("LOWFUEL")
                var lOWFUEL: Int? = null

                @Expose
                @SerializedName("AC_START")
                var aCSTART: Int? = null

                @Expose
                @SerializedName("GEOFENCE")
                var gEOFENCE: Int? = null

                @Expose
                @SerializedName("LIGHT_ON")
                var lIGHTON: Int? = null

                @Expose
                @SerializedName("TOW_AWAY")
                var tOWAWAY: Int? = null

                @Expose
                @SerializedName("TRIP_END")
                var tRIPEND: Int? = null

                @Expose
                @SerializedName("AC_STATUS")
                var aCSTATUS: Int? = null

                @Expose
                @SerializedName("CHARGE_ON")
                var cHARGEON: Int? = null

                @Expose
                @SerializedName("CHARGE_OFF")
                var cHARGEOFF: Int? = null

                @Expose
                @SerializedName("TRIP_START")
                var tRIPSTART: Int? = null

                @Expose
                @SerializedName("HAZARD_LIGHT")
                var hAZARDLIGHT: Int? = null

                @Expose
                @SerializedName("PARKING_BRAKE")
                var pARKINGBRAKE: Int? = null

                @Expose
                @SerializedName("BATTERY_STATUS")
                var bATTERY_STATUS: Int? = null

                @Expose
                @SerializedName("ALARM")
                var ALARM: Int? = null

                @Expose
                @SerializedName("VALET")
                var VALET: Int? = null

                @Expose
                @SerializedName("AC_DEFOG")
                var aC_DEFOG: Int? = null

                @Expose
                @SerializedName("AC_DEFROST")
                var aC_DEFROST: Int? = null

                @Expose
                @SerializedName("IMMOBILIZER")
                var iMMOBILIZER: Int? = null

                @Expose
                @SerializedName("LOW_RANGE")
                var lOWRange: Int? = null
                /**
                 * Reads the 32 values in exactly the order writeToParcel writes them. If, for
                 * example, only writeToParcel swapped sVT and bCALL, then sVT would receive the
                 * BCALL value and bCALL the SVT value. Every as? turns a null marker into null.
                 */
                constructor(parcel: Parcel) : this() {
                    sVT = parcel.readValue(Int::class.java.classLoader) as? Int
                    bCALL = parcel.readValue(Int::class.java.classLoader) as? Int
                    eCALL = parcel.readValue(Int::class.java.classLoader) as? Int
                    sBOFF = parcel.readValue(Int::class.java.classLoader) as? Int
                    aCIDLE = parcel.readValue(Int::class.java.classLoader) as? Int
                    aCEND = parcel.readValue(Int::class.java.classLoader) as? Int
                    oSPEED = parcel.readValue(Int::class.java.classLoader) as? Int
                    sVTIG = parcel.readValue(Int::class.java.classLoader) as? Int
                    aCSHDL = parcel.readValue(Int::class.java.classLoader) as? Int
                    cARLOCK = parcel.readValue(Int::class.java.classLoader) as? Int
                    lOWBATT = parcel.readValue(Int::class.java.classLoader) as? Int
                    lOWFUEL = parcel.readValue(Int::class.java.classLoader) as? Int
                    aCSTART = parcel.readValue(Int::class.java.classLoader) as? Int
                    gEOFENCE = parcel.readValue(Int::class.java.classLoader) as? Int
                    lIGHTON = parcel.readValue(Int::class.java.classLoader) as? Int
                    tOWAWAY = parcel.readValue(Int::class.java.classLoader) as? Int
                    tRIPEND = parcel.readValue(Int::class.java.classLoader) as? Int
                    aCSTATUS = parcel.readValue(Int::class.java.classLoader) as? Int
                    cHARGEON = parcel.readValue(Int::class.java.classLoader) as? Int
                    cHARGEOFF = parcel.readValue(Int::class.java.classLoader) as? Int
                    tRIPSTART = parcel.readValue(Int::class.java.classLoader) as? Int
                    hAZARDLIGHT = parcel.readValue(Int::class.java.classLoader) as? Int
                    aCTEMPCHECK = parcel.readValue(Int::class.java.classLoader) as? Int
                    cHARGESTATUS = parcel.readValue(Int::class.java.classLoader) as? Int
                    pARKINGBRAKE = parcel.readValue(Int::class.java.classLoader) as? Int
                    bATTERY_STATUS = parcel.readValue(Int::class.java.classLoader) as? Int
                    ALARM = parcel.readValue(Int::class.java.classLoader) as? Int
                    VALET = parcel.readValue(Int::class.java.classLoader) as? Int
                    aC_DEFOG = parcel.readValue(Int::class.java.classLoader) as? Int
                    aC_DEFROST = parcel.readValue(Int::class.java.classLoader) as? Int
                    iMMOBILIZER = parcel.readValue(Int::class.java.classLoader) as? Int
                    lOWRange = parcel.readValue(Int::class.java.classLoader) as? Int
                }

                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * The Parcel order differs from the field order above. For example, aCTEMPCHECK is
                 * declared first but written twenty-third, so keep this list and the constructor's
                 * list in step, not the declarations.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeValue(sVT)
                    parcel.writeValue(bCALL)
                    parcel.writeValue(eCALL)
                    parcel.writeValue(sBOFF)
                    parcel.writeValue(aCIDLE)
                    parcel.writeValue(aCEND)
                    parcel.writeValue(oSPEED)
                    parcel.writeValue(sVTIG)
                    parcel.writeValue(aCSHDL)
                    parcel.writeValue(cARLOCK)
                    parcel.writeValue(lOWBATT)
                    parcel.writeValue(lOWFUEL)
                    parcel.writeValue(aCSTART)
                    parcel.writeValue(gEOFENCE)
                    parcel.writeValue(lIGHTON)
                    parcel.writeValue(tOWAWAY)
                    parcel.writeValue(tRIPEND)
                    parcel.writeValue(aCSTATUS)
                    parcel.writeValue(cHARGEON)
                    parcel.writeValue(cHARGEOFF)
                    parcel.writeValue(tRIPSTART)
                    parcel.writeValue(hAZARDLIGHT)
                    parcel.writeValue(aCTEMPCHECK)
                    parcel.writeValue(cHARGESTATUS)
                    parcel.writeValue(pARKINGBRAKE)
                    parcel.writeValue(bATTERY_STATUS)
                    parcel.writeValue(ALARM)
                    parcel.writeValue(VALET)
                    parcel.writeValue(aC_DEFOG)
                    parcel.writeValue(aC_DEFROST)
                    parcel.writeValue(iMMOBILIZER)
                    parcel.writeValue(lOWRange)
                }

                /**
                 * Companion used as the static CREATOR when SECONDARYVEHICLELIST reads its
                 * aLERTSETTINGS with readParcelable.
                 */
                companion object CREATOR : Parcelable.Creator<ALERTSETTINGS> {
                    override fun createFromParcel(parcel: Parcel): ALERTSETTINGS {
                        return ALERTSETTINGS(parcel)
                    }

                    override fun newArray(size: Int): Array<ALERTSETTINGS?> {
                        return arrayOfNulls(size)
                    }
                }
            }

        }

        /**
         * A primary vehicle entry: contract id, selected id, VRN, alert settings, brand code and
         * fuel type.
         */
        class PRIMARYVEHICLELIST() : Parcelable {
            @Expose
            @SerializedName("CONTRACT_ID")
            var cONTRACTID: BigInteger? = null

            /**
             * Non-null Int with a default of 0, like the matching field of the secondary entry.
             */
            @Expose
            @SerializedName("SELECTED_ID")
            var sELECTEDID: Int = 0

            @Expose
            @SerializedName("VRN")
            var vRN: String? = null

            @Expose
            @SerializedName("ALERT_SETTINGS")
            var aLERTSETTINGS: ALERTSETTINGS? = null

            @Expose
            @SerializedName("BrandCode")
            var brandCode: String? = null

            @Expose
            @SerializedName("FUEL_TYPE")
            var fuelType: String? = null

            constructor(parcel: Parcel) : this() {
                // Reads with the class loader of Int. The as? cast gives null for a null marker
                // and for any value that is not a BigInteger.
                cONTRACTID = parcel.readValue(Int::class.java.classLoader) as? BigInteger
                // A plain cast, which depends on writeToParcel writing sELECTEDID as a non-null
                // Int.
                sELECTEDID = parcel.readValue(Int::class.java.classLoader) as Int
                vRN = parcel.readString()
                // Inside this class, ALERTSETTINGS names PRIMARYVEHICLELIST.ALERTSETTINGS, a class
                // separate from the secondary one of the same simple name.
                aLERTSETTINGS =
                    parcel.readParcelable(ALERTSETTINGS::class.java.classLoader)
                brandCode = parcel.readString()
                fuelType = parcel.readString()
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * The order is contract id, selected id, VRN, alert settings, brand code, then fuel
             * type, matching the Parcel constructor. cONTRACTID!! requires a non-null contract id.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeValue(cONTRACTID!!)
                parcel.writeValue(sELECTEDID)
                parcel.writeString(vRN)
                parcel.writeParcelable(aLERTSETTINGS, flags)
                parcel.writeString(brandCode)
                parcel.writeString(fuelType)
            }

            companion object CREATOR : Parcelable.Creator<PRIMARYVEHICLELIST> {
                override fun createFromParcel(parcel: Parcel): PRIMARYVEHICLELIST {
                    return PRIMARYVEHICLELIST(parcel)
                }

                override fun newArray(size: Int): Array<PRIMARYVEHICLELIST?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * The alert settings of a primary vehicle: 32 nullable Int values, each filled by Gson
             * from its JSON key and left null when the key is absent.
             */
            class ALERTSETTINGS() : Parcelable {
                @Expose
                @SerializedName("AC_END")
                var aCEND: Int? = null

                @Expose
                @SerializedName("AC_SHDL")
                var aCSHDL: Int? = null

                @Expose
                @SerializedName("AC_START")
                var aCSTART: Int? = null

                @Expose
                @SerializedName("AC_STATUS")
                var aCSTATUS: Int? = null

                @Expose
                @SerializedName("AC_TEMP_CHECK")
                var aCTEMPCHECK: Int? = null


                @Expose
                @SerializedName("CHARGE_OFF")
                var cHARGEOFF: Int? = null

                @Expose
                @SerializedName("CHARGE_ON")
                var cHARGEON: Int? = null

                @Expose
                @SerializedName("CHARGE_STATUS")
                var cHARGESTATUS: Int? = null


                @Expose
                @SerializedName("LOWBATT")
                var lOWBATT: Int? = null

                @Expose
                @SerializedName("SVT")
                var sVT: Int? = null

                @Expose
                @SerializedName("BCALL")
                var bCALL: Int? = null

                @Expose
                @SerializedName("ECALL")
                var eCALL: Int? = null

                @Expose
                @SerializedName("SBOFF")
                var sBOFF: Int? = null

                @Expose
                @SerializedName("ACIDLE")
                var aCIDLE: Int? = null

                @Expose
                @SerializedName("OSPEED")
                var oSPEED: Int? = null

                @Expose
                @SerializedName("SVT_IG")
                var sVTIG: Int? = null

                @Expose
                @SerializedName("CARLOCK")
                var cARLOCK: Int? = null

                @Expose
                @SerializedName("LOWFUEL")
                var lOWFUEL: Int? = null

                @Expose
                @SerializedName("GEOFENCE")
                var gEOFENCE: Int? = null

                @Expose
                @SerializedName("LIGHT_ON")
                var lIGHTON: Int? = null

                @Expose
                @SerializedName("TOW_AWAY")
                var tOWAWAY: Int? = null

                @Expose
                @SerializedName("TRIP_END")
                var tRIPEND: Int? = null

                @Expose
                @SerializedName("TRIP_START")
                var tRIPSTART: Int? = null

                @Expose
                @SerializedName("HAZARD_LIGHT")
                var hAZARDLIGHT: Int? = null

                @Expose
                @SerializedName("PARKING_BRAKE")
                var pARKINGBRAKE: Int? = null

                @Expose
                @SerializedName("BATTERY_STATUS")
                var bATTERY_STATUS: Int? = null

                @Expose
                @SerializedName("ALARM")
                var ALARM: Int? = null

                @Expose
                @SerializedName("VALET")
                var VALET: Int? = null

                @Expose
                @SerializedName("AC_DEFOG")
                var aC_DEFOG: Int? = null

                @Expose
                @SerializedName("AC_DEFROST")
                var aC_DEFROST: Int? = null

                @Expose
                @SerializedName("IMMOBILIZER")
                var IMMOBILIZER: Int? = null

                @Expose
                @SerializedName("LOW_RANGE")
                var lOWRange: Int? = null

                /**
                 * Starts with sVT and follows writeToParcel's list value by value. A read added or
                 * removed on one side only shifts every later field onto its neighbour's value.
                 */
                constructor(parcel: Parcel) : this() {
                    sVT = parcel.readValue(Int::class.java.classLoader) as? Int
                    bCALL = parcel.readValue(Int::class.java.classLoader) as? Int
                    eCALL = parcel.readValue(Int::class.java.classLoader) as? Int
                    sBOFF = parcel.readValue(Int::class.java.classLoader) as? Int
                    aCIDLE = parcel.readValue(Int::class.java.classLoader) as? Int
                    oSPEED = parcel.readValue(Int::class.java.classLoader) as? Int
                    sVTIG = parcel.readValue(Int::class.java.classLoader) as? Int
                    cARLOCK = parcel.readValue(Int::class.java.classLoader) as? Int
                    lOWFUEL = parcel.readValue(Int::class.java.classLoader) as? Int
                    gEOFENCE = parcel.readValue(Int::class.java.classLoader) as? Int
                    lIGHTON = parcel.readValue(Int::class.java.classLoader) as? Int
                    tOWAWAY = parcel.readValue(Int::class.java.classLoader) as? Int
                    tRIPEND = parcel.readValue(Int::class.java.classLoader) as? Int
                    tRIPSTART = parcel.readValue(Int::class.java.classLoader) as? Int
                    hAZARDLIGHT = parcel.readValue(Int::class.java.classLoader) as? Int
                    pARKINGBRAKE = parcel.readValue(Int::class.java.classLoader) as? Int
                    bATTERY_STATUS = parcel.readValue(Int::class.java.classLoader) as? Int
                    ALARM = parcel.readValue(Int::class.java.classLoader) as? Int
                    VALET = parcel.readValue(Int::class.java.classLoader) as? Int
                    aC_DEFOG = parcel.readValue(Int::class.java.classLoader) as? Int
                    aC_DEFROST = parcel.readValue(Int::class.java.classLoader) as? Int
                    IMMOBILIZER = parcel.readValue(Int::class.java.classLoader) as? Int
                    lOWRange = parcel.readValue(Int::class.java.classLoader) as? Int
                }

                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * Keep this sequence identical to the Parcel constructor's reads. The field
                 * declarations above are in a different order and do not set the Parcel layout.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeValue(sVT)
                    parcel.writeValue(bCALL)
                    parcel.writeValue(eCALL)
                    parcel.writeValue(sBOFF)
                    parcel.writeValue(aCIDLE)
                    parcel.writeValue(oSPEED)
                    parcel.writeValue(sVTIG)
                    parcel.writeValue(cARLOCK)
                    parcel.writeValue(lOWFUEL)
                    parcel.writeValue(gEOFENCE)
                    parcel.writeValue(lIGHTON)
                    parcel.writeValue(tOWAWAY)
                    parcel.writeValue(tRIPEND)
                    parcel.writeValue(tRIPSTART)
                    parcel.writeValue(hAZARDLIGHT)
                    parcel.writeValue(pARKINGBRAKE)
                    parcel.writeValue(bATTERY_STATUS)
                    parcel.writeValue(ALARM)
                    parcel.writeValue(VALET)
                    parcel.writeValue(aC_DEFOG)
                    parcel.writeValue(aC_DEFROST)
                    parcel.writeValue(IMMOBILIZER)
                    parcel.writeValue(lOWRange)
                }

                /**
                 * Static CREATOR through which PRIMARYVEHICLELIST's readParcelable call rebuilds
                 * these settings.
                 */
                companion object CREATOR : Parcelable.Creator<ALERTSETTINGS> {
                    override fun createFromParcel(parcel: Parcel): ALERTSETTINGS {
                        return ALERTSETTINGS(parcel)
                    }

                    override fun newArray(size: Int): Array<ALERTSETTINGS?> {
                        return arrayOfNulls(size)
                    }
                }
            }

        }

    }

    /**
     * Static CREATOR for the root type. createFromParcel goes through the Parcel constructor,
     * which restores only result.
     */
    companion object CREATOR : Parcelable.Creator<AlertCategoryDetailsResponse> {
        override fun createFromParcel(parcel: Parcel): AlertCategoryDetailsResponse {
            return AlertCategoryDetailsResponse(parcel)
        }

        override fun newArray(size: Int): Array<AlertCategoryDetailsResponse?> {
            return arrayOfNulls(size)
        }
    }

}
