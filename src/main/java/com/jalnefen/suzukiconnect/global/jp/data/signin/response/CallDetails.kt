/*
 * Holds one contact entry (name, number, address, two links and coordinates, all as strings) that
 * Gson fills from JSON by the serialized keys. It also travels between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must stay in lockstep: seven strings,
 * then the nullable isPrimary encoding, then one last int.
 */
package com.jalnefen.suzukiconnect.global.jp.data.signin.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CallDetails(
    @SerializedName("name")
    var name:String? = null,
    @SerializedName("contactNo")
    var contactNo: String? = null,
    @SerializedName("address")
    var address:String? = null,
    @SerializedName("urlLink")
    var urlLink:String? = null,
    @SerializedName("urlLink2")
    var urlLink2:String? = null,
    @SerializedName("latitude")
    var latitude:String? = null,
    @SerializedName("longitude")
    var longitude:String? = null,
    var isPrimary:Int? = null,
    var isUrlInspectionClickedOrDealer: Int = 0
):Parcelable {
    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(out: Parcel, flags: Int) {

        with(out){
            writeString(name)
            writeString(contactNo)
            writeString(address)
            writeString(urlLink)
            writeString(urlLink2)
            writeString(latitude)
            writeString(longitude)
            // A null isPrimary is written as a single 0; otherwise a 1 flag precedes the value
            writeInt((if (isPrimary == null) 0 else { writeInt(1);isPrimary}
                    )!!
            )
            writeInt(isUrlInspectionClickedOrDealer)
        }
    }

    companion object CREATOR : Parcelable.Creator<CallDetails> {
        override fun createFromParcel(parcel: Parcel): CallDetails {
            // Arguments are read by position in write order. For isPrimary, a leading 0 yields
            // null; otherwise the next int is the value, so ints 1, 5, 0 give isPrimary 5 and
            // isUrlInspectionClickedOrDealer 0.
            return CallDetails(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt()==0) null else parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CallDetails?> {
            return arrayOfNulls(size)
        }
    }




}
