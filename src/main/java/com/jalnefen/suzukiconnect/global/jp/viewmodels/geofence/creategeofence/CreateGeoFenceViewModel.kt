/*
 * Holds the form state for a geofence screen as plain mutable fields with defaults. By default the
 * notification window runs from 17:00 to 09:00, the type is AREA_OUT and the radius is 5.0. Two
 * LiveData objects expose start and end times to observers. splitTimeParts turns stored "HH:mm:ss"
 * values into hour and minute strings. The nested AreaDetails and WeekDaysState classes group the
 * area selection and the chosen weekdays.
 */
package com.jalnefen.suzukiconnect.global.jp.viewmodels.geofence.creategeofence

import androidx.lifecycle.MutableLiveData
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.request.CustomNotifyList
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.response.GeoFenceResponse
import com.bratetor.android.zms.maps.model.LatLng
import com.bratetor.android.zms.maps.model.Marker
import app.base.WeakRefViewModel
import app.session.PrefsStore
import app.geofence.listeners.GeofenceCallback
import app.geofence.listeners.GeofenceItem
import geofence.GeoFenceRepository
import java.math.BigInteger

class CreateGeoFenceViewModel(
    val geoFenceRepository: GeoFenceRepository,
    val preferenceManager: PrefsStore
) :
    WeakRefViewModel<GeofenceCallback>() {
    var areaDetails: AreaDetails? = null
    var geoFenceData: GeoFenceResponse.Result.GeoFenceResponseData? = null
    var marker: Marker? = null
    var name: String? = null
    var description: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var radiusText: String? = null
    var latLng: LatLng? = null
    var startTime: String = "17:00"
    var endTime: String = "09:00"
    var geoFenceType: String = "AREA_OUT"
    /**
     * LinkedHashMap keeps insertion order, so iterating the days follows the order in which they
     * were added.
     */
    val weekDaysMap: LinkedHashMap<Int, GeofenceItem?> = LinkedHashMap()
    val weekDaysState: WeekDaysState = WeekDaysState()
    var status: String = "0"
    var notifyList: ArrayList<CustomNotifyList> = ArrayList()
    var geoFenceId: BigInteger = BigInteger.valueOf(-1)
    var radius:Double? = 5.0
    var areaName = ""
    var address = ""
    var remarks = ""
    var memo = ""
    /**
     * These are separate from startTime and endTime; this class never copies values between them.
     */
    val startTimeLiveData = MutableLiveData<String>()
    val endTimeLiveData = MutableLiveData<String>()

    // Splits "HH:mm:ss" into hours and minutes, falling back to "22:00:00"
    fun splitTimeParts(time: String?): Pair<String, String> {
        // Only length is checked: "07:30:00" gives ("07", "30"), while "7:30" or null falls back
        // and gives ("22", "00").
        val validTime = if (time != null && time.length == 8) time else "22:00:00"
        val hh = validTime.substringBefore(":")
        val mm = validTime.substringAfter(":")
        // Drops the seconds: "30:00" becomes "30".
        val mins = mm.substringBefore(":")
        return hh to mins
    }

    /**
     * All seven fields are nullable with no defaults, so every one must be passed when
     * constructing it.
     */
    data class AreaDetails(
        var latLng: LatLng?,
        var radius: Double?,
        var isVehicleLocation: Boolean?,
        var type: String?,
        var geofenceData: GeoFenceResponse.Result.GeoFenceResponseData?,
        var gpsLatLng: LatLng?,
        var toSetArea: Boolean?,
    )

    /**
     * Each day starts unselected; copy() can change single days without touching the rest.
     */
    data class WeekDaysState(
        var monday: Boolean = false,
        var tuesday: Boolean = false,
        var wednesday: Boolean = false,
        var thursday: Boolean = false,
        var friday: Boolean = false,
        var saturday: Boolean = false,
        var sunday: Boolean = false,
    )
}
