/*
 * Holds the fields of a push notification payload, each mapped from its JSON key through Gson's
 * SerializedName. The class is Parcelable: writeToParcel writes one integer, and the nested
 * Creator reads that integer back and returns a new instance that carries only the default field
 * values.
 */
package com.jalnefen.suzukiconnect.global.jp.response.fcm

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigInteger

class NotificationMessage : Parcelable {

    @SerializedName("alert_id")
    var alertId: Int? = null

    @SerializedName("category_id")
    var categoryId: String? = null

    @SerializedName("action_type")
    var actionType: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("alert_title")
    var alertTitle: String? = null

    @SerializedName("alert_msg")
    var alertMessage: String? = null

    @SerializedName("recall_alert_title")
    var recallTitle: String? = null

    @SerializedName("recall_alert_msg")
    var recallMessage: String? = null

    @SerializedName("contract_id")
    var contractId: BigInteger? = null

    @SerializedName("silent")
    var isSilentNotification: Boolean = false

    /**
     * Unlike the other nullable Int fields, this one starts at 0, so it reads 0 when the key is
     * absent.
     */
    @SerializedName("ecallStatus")
    var eCallStatus: Int? = 0

    @SerializedName("vrn")
    var vrn: String? = null

    @SerializedName("messageID")
    var messageID: Long? = null

    @SerializedName("messageDate")
    var messageDate: String? = null

    @SerializedName("role_id")
    var roleId: Int? = null

    /**
     * This is a separate key from role_id above: a list of ids, empty rather than null when the
     * key is absent.
     */
    @SerializedName("roleId")
    var roleIdList: ArrayList<Int> = ArrayList()

    @SerializedName("VEHICLE_MODEL")
    var vehicleModel: String? = null

    // Only a marker value is parcelled; the properties themselves are not written.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<NotificationMessage> {
        override fun createFromParcel(parcel: Parcel): NotificationMessage {
            // The integer is read only to move past what writeToParcel wrote; its value is
            // discarded.
            parcel.readInt()
            return NotificationMessage()
        }

        override fun newArray(size: Int): Array<NotificationMessage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationMessage> = Creator()
    }

}
