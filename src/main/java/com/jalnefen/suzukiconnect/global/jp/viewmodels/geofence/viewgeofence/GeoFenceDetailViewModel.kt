/*
 * Holds the state of one geofence's detail screen and turns it into a create request for saving.
 * The caller sets detailData, otherUsers and contractId first. updateNotifyList then rebuilds
 * notifyList from those values, giving one person a new notify status. buildCreateRequest copies
 * the geofence settings from detailData and the entries of notifyList into a
 * GeoFenceCreateRequest. A notify change is sent only if updateNotifyList runs before
 * buildCreateRequest.
 */
package com.jalnefen.suzukiconnect.global.jp.viewmodels.geofence.viewgeofence

import app.base.WeakRefViewModel
import app.geofence.list.OtherUserActionCallback
import geofence.GeoFenceDetailNavigator
import com.jalnefen.suzukiconnect.global.jp.data.geofence.creategeofence.request.GeoFenceCreateRequest
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.request.CustomNotifyList
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.response.GeoFenceDetailSettingResponse
import com.bratetor.android.zms.maps.model.LatLng
import java.math.BigInteger

class GeoFenceDetailViewModel(val navigator: GeoFenceDetailNavigator?) : WeakRefViewModel<OtherUserActionCallback>() {

    /**
     * buildCreateRequest copies this into the request's contractId, while every other geofence
     * field there comes from detailData.
     */
    var contractId: BigInteger? = null
    var geofenceId: BigInteger? = null
    var selectedType: String? = null

    val defaultLocation: LatLng = LatLng(
        35.6762, 139.6503
    )

    var detailData: GeoFenceDetailSettingResponse.Result.GeoFenceDetailData? = null
    var otherUsers:
            ArrayList<GeoFenceDetailSettingResponse.Result.GeoFenceDetailData.GeofenceDetails.ListOfOtherSecUser>? =
        null
    /**
     * Each updateNotifyList call rebuilds this list, and buildCreateRequest reads it in order. The
     * creator's entry always comes first, followed by one entry per other user in otherUsers
     * order.
     */
    val notifyList = arrayListOf<CustomNotifyList>()

    /**
     * A null index means the creator gets notifyStatus. Otherwise otherUsers[index] gets it and
     * the creator keeps detailData's notificationStatus. All other users keep their own notify
     * value. For example, with two other users, index 1 and notifyStatus 0, the list is [creator
     * with stored status, user 0 with its notify, user 1 with 0].
     */
    fun updateNotifyList(notifyStatus: Int, index: Int?) {

        // Clearing first stops repeated calls from adding more entries for the same users.
        notifyList.clear()

        if (index != null) {

            notifyList.add(
                CustomNotifyList(
                    detailData?.geofenceDetails?.createdByUserId,
                    detailData?.geofenceDetails?.notificationStatus
                )
            )

            if (otherUsers != null && otherUsers!!.size > 0) {

                for (i in otherUsers!!.indices) {

                    // An index past the end of otherUsers matches no user, so the list then only
                    // mirrors the stored values.
                    if (i == index) {

                        notifyList.add(
                            CustomNotifyList(
                                otherUsers!![i].userID,
                                notifyStatus
                            )
                        )

                    } else {

                        notifyList.add(
                            CustomNotifyList(
                                otherUsers!![i].userID,
                                otherUsers!![i].notify
                            )
                        )

                    }

                }

            }

        } else {

            notifyList.add(
                CustomNotifyList(
                    detailData?.geofenceDetails?.createdByUserId,
                    notifyStatus
                )
            )

            if (otherUsers != null && otherUsers!!.size > 0) {

                for (i in otherUsers!!.indices) {

                    notifyList.add(
                        CustomNotifyList(
                            otherUsers!![i].userID,
                            otherUsers!![i].notify
                        )
                    )

                }

            }

        }

    }

    /**
     * Reads detailData and notifyList as they currently stand. If notifyList is empty, the request
     * gets an empty notifyDetails list.
     */
    fun buildCreateRequest(): GeoFenceCreateRequest {
        val geoFenceCreateRequest = GeoFenceCreateRequest()
        val geofence = GeoFenceCreateRequest.GEOFENCE()
        geofence.cRadius = detailData?.geofenceDetails?.radius
        geofence.cLat = detailData?.geofenceDetails?.latitude
        geofence.cLon = detailData?.geofenceDetails?.longitude
        geofence.contractId = contractId
        geofence.gfId = detailData?.geofenceDetails?.geofenceID
        geofence.gfLabel = detailData?.geofenceDetails?.title
        geofence.gfType = "CIRCLE"
        // For each of the three known types, exactly one flag becomes 1. For null or any other
        // type, none of the flags is set here.
        when (detailData?.geofenceDetails?.type) {

            "AREA_NON_EXT" -> {
                geofence.areaOut = 0
                geofence.areaIn = 0
                geofence.areaNonExt = 1
            }

            "AREA_IN" -> {
                geofence.areaOut = 0
                geofence.areaIn = 1
                geofence.areaNonExt = 0
            }

            "AREA_OUT" -> {
                geofence.areaOut = 1
                geofence.areaIn = 0
                geofence.areaNonExt = 0
            }

        }
        geofence.opr = "1"
        geofence.timeEnd = detailData?.geofenceDetails?.timeEnd
        geofence.timeStart = detailData?.geofenceDetails?.timeStart
        geofence.notifyDays = detailData?.geofenceDetails?.notifyDays
        geoFenceCreateRequest.gEOFENCE = geofence

        // Converts each notifyList entry to one NotifyDetail, in the same order.
        val notifyDetails = arrayListOf<GeoFenceCreateRequest.NotifyDetail>()
        for (i in notifyList.indices) {
            notifyDetails.add(
                GeoFenceCreateRequest.NotifyDetail(
                    notifyList[i].userId,
                    notifyList[i].notify
                )
            )
        }
        geoFenceCreateRequest.notifyDetails = notifyDetails

        return geoFenceCreateRequest
    }

}
