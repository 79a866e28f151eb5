/*
 * Holds the state of the geofence list screen and combines the geofences created by the user with
 * those created by others. fetchGeoFenceList loads the list through the navigator inside a
 * coroutine and passes a success or an error to the view. The two builders merge the lists with
 * others' geofences first and then the user's own. They tag entries in place, so the tags remain
 * on the lists held here.
 */
package com.jalnefen.suzukiconnect.global.jp.viewmodels.geofence.viewgeofence

import app.base.WeakRefViewModel
import app.geofence.list.GeoFenceListView
import app.geofence.listeners.GeofenceItem
import androidx.lifecycle.viewModelScope
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import kotlinx.coroutines.launch
import geofence.GeoFenceListNavigator
import kotlin.collections.plus as concatLists
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.response.GeoFenceResponse
import com.bratetor.android.zms.maps.model.Marker

class GeoFenceListViewModel(val navigator: GeoFenceListNavigator?) : WeakRefViewModel<GeoFenceListView?>() {

    /**
     * Only buildSortedCombinedList writes to this, storing its result in
     * geofenceDetails.sortedCombinedList when both are present.
     */
    var responseData: GeoFenceResponse.Result.GeoFenceResponseData? = null

    var selfCreatedList:
            ArrayList<GeoFenceResponse.Result.GeoFenceResponseData.GeofenceDetails.CreatedByCombined>? =
        null
    var othersCreatedList:
            ArrayList<GeoFenceResponse.Result.GeoFenceResponseData.GeofenceDetails.CreatedByCombined>? =
        null

    var loaded: Boolean = false

    /**
     * Because this is a LinkedHashMap, iterating it follows insertion order.
     */
    val markerMap: LinkedHashMap<Int, GeofenceItem?> = linkedMapOf()

    var selectedMarker: Marker? = null

    /**
     * Loads the geofence list in this view model's scope and hands it to the view, as the other
     * geofence requests do: loading around the call, code 111035 is not reported.
     */
    fun fetchGeoFenceList() {
        // If navigator is null, the result is null and matches neither branch, so the loading
        // indicator is only shown and then hidden.
        viewModelScope.launch {
            view?.showLoading()
            val result = navigator?.getViewGeoFence()
            // Loading is hidden before the result is dispatched, for success and error alike.
            view?.hideLoading()
            when (result) {
                is GeoFenceResponse -> view?.showGeofences(result)
                is ErrorResponse -> if (result.error[0].responseCode != 111035) view?.showError(result)
            }
        }
    }

    /**
     * Example: with self [A, B] and others [C], the result is [C, A, B]. C gets createdType
     * "createdByOthers" and A gets "createdBySelf", while B's createdType is left as it was. A and
     * B get createdTypeValue true and C gets false.
     */
    fun buildSortedCombinedList():
            ArrayList<GeoFenceResponse.Result.GeoFenceResponseData.GeofenceDetails.CreatedByCombined> {

        // createdType is set on the first entry of each group only; every entry gets createdTypeValue
        if (selfCreatedList != null && selfCreatedList!!.size > 0) {
            val selfIndices = selfCreatedList?.indices!!
            for (i in selfIndices.first..selfIndices.last) {
                selfCreatedList?.get(0)?.createdType = "createdBySelf"
                selfCreatedList?.get(i)?.createdTypeValue = true
            }
        }

        if (othersCreatedList != null && othersCreatedList!!.size > 0) {
            val othersIndices = othersCreatedList?.indices!!
            for (i in othersIndices.first..othersIndices.last) {
                othersCreatedList?.get(0)?.createdType = "createdByOthers"
                othersCreatedList?.get(i)?.createdTypeValue = false
            }
        }

        val combinedList =
            arrayListOf<GeoFenceResponse.Result.GeoFenceResponseData.GeofenceDetails.CreatedByCombined>()

        // If selfCreatedList is null, the returned list stays empty.
        if (selfCreatedList != null) {
            val newList =
                othersCreatedList!!.concatLists(selfCreatedList!!)
            combinedList.addAll(newList)
        }

        responseData?.geofenceDetails?.sortedCombinedList = combinedList
        return combinedList
    }

    /**
     * The order is the same as in buildSortedCombinedList. Unlike that method, this one tags every
     * entry with createdType, leaves createdTypeValue unchanged and stores nothing on
     * responseData.
     */
    fun buildCombinedList():
            ArrayList<GeoFenceResponse.Result.GeoFenceResponseData.GeofenceDetails.CreatedByCombined> {

        if (selfCreatedList != null && selfCreatedList!!.size > 0) {
            val selfIndices = selfCreatedList?.indices!!
            for (i in selfIndices.first..selfIndices.last) {
                selfCreatedList?.get(i)?.createdType = "createdBySelf"
            }
        }

        if (othersCreatedList != null && othersCreatedList!!.size > 0) {
            val othersIndices = othersCreatedList?.indices!!
            for (i in othersIndices.first..othersIndices.last) {
                othersCreatedList?.get(i)?.createdType = "createdByOthers"
            }
        }

        val combinedList =
            arrayListOf<GeoFenceResponse.Result.GeoFenceResponseData.GeofenceDetails.CreatedByCombined>()

        var newList:
                ArrayList<GeoFenceResponse.Result.GeoFenceResponseData.GeofenceDetails.CreatedByCombined>? =
            null

        if (selfCreatedList != null) {
            newList = ArrayList(othersCreatedList!!.concatLists(selfCreatedList!!))
        }

        if (newList != null)
            combinedList.addAll(newList)

        return combinedList
    }

}
