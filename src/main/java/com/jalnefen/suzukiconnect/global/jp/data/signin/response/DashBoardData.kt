/*
 * Models the dashboard section of the sign-in response, filled by Gson from the serialized keys.
 * It carries role ids, trip status, fuel type, the trip id and an AC-allowed flag, plus nested
 * user data.
 */
package com.jalnefen.suzukiconnect.global.jp.data.signin.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DashBoardData (
    @SerializedName("ROLE_ID")
    var roleId:ArrayList<Int> ,
    @SerializedName("TRIP_STATUS")
     var tripStatus:String?,
    @SerializedName("FUEl_TYPE")
    var fuelType:String? ,
    @SerializedName("lut")
     var lut: String?,
    @SerializedName("trip_id")
     var tripId: String?,
    @Expose
    @SerializedName("isACAllowed")
    var isACAllowed:Boolean? = null,
    @SerializedName("user_data")
    var user_data: UserData?,

    )
