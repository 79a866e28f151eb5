/*
 * Groups a sign-in response's vehicles into the primary and secondary lists that Gson reads from
 * the JSON.
 */
package com.jalnefen.suzukiconnect.global.jp.data.signin.response

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class VehicleData(

    @SerializedName("PRIMARY_VEHICLE_LIST")
    var primary_vehicle_list: ArrayList<PrimaryVehicleList>,

    @SerializedName("SECONDARY_VEHICLE_LIST")
    var secondary_vehicle_list: ArrayList<SecondaryVehicleList>

)
