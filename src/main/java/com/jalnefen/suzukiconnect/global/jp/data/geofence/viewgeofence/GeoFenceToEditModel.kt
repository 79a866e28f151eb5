/*
 * Groups the geofence id, notify-day string, notified secondary users and geofence data taken from
 * the view responses. As a data class it gets value equality and copy().
 */
package com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence

import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.response.GeoFenceDetailSettingResponse
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.response.GeoFenceResponse
import java.math.BigInteger

data class GeoFenceToEditModel(

    var geoFenceIdToEdit: BigInteger?,
    var notifyDaysToSet: String?,
    var notifyUsersToSet: ArrayList<GeoFenceDetailSettingResponse.Result.GeoFenceDetailData.GeofenceDetails.ListOfOtherSecUser>?,
    var geofenceData: GeoFenceResponse.Result.GeoFenceResponseData?

)
