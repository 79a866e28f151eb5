/*
 * Models the top-level sign-in payload: the access token (held in tkn), the refresh token, and the
 * user, dashboard and vehicle sections. Each is nullable, so an absent key simply stays null.
 */
package com.jalnefen.suzukiconnect.global.jp.data.signin.response

import com.google.gson.annotations.SerializedName

data class Data (
    @SerializedName("access_token")
     var tkn:String?,
    @SerializedName("refresh_token")
     var refreshToken:String?,
     @SerializedName("USER_DETAILS")
     var user_details: UserDetails?,
     @SerializedName("DASHBOARD_DATA")
     var dashboard_data: DashBoardData?,
    @SerializedName("VEHICLE_DATA")
    var vehicle_data: VehicleData?
)
