/*
 * Loads one trip's driving-history details for a view and builds a list of behaviour markers from
 * coordinates. In demo mode aldeNexDetails parses a bundled sample response; otherwise it calls
 * the repository inside viewModelScope. Either way it reports to the target view through
 * onDetailsLoaded, onEmpty and onError. addBehaviourLocation turns a coordinate, a behaviour id
 * and a UTC time into a new entry in drivingBehaviourList, which must be assigned before the first
 * call.
 */
package com.jalnefen.suzukiconnect.global.jp.viewmodels.aldenex.drivinghistorydetails

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.aldenex.AldeNexDetailsResponse
import com.jalnefen.suzukiconnect.global.jp.data.aldenex.AldeNexResponse
import app.base.WeakRefViewModel
import app.session.DemoModePrefs
import app.aldenex.repo.AldeNexRepository
import app.aldenex.ui.AldeNexView
import kotlinx.coroutines.launch
import java.math.BigInteger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class AldeNexDetailsViewModel(
    private val repository: AldeNexRepository,
    private val prefHelper: DemoModePrefs
) : WeakRefViewModel<AldeNexView>() {
    var detailsResponse: AldeNexDetailsResponse? = null
    /**
     * Appended to by addBehaviourLocation; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var drivingBehaviourList: ArrayList<AldeNexResponse.LocationCoordinateModel>
    /**
     * Results are pushed to the target view rather than returned. In demo mode the callback runs
     * synchronously on the calling thread; otherwise it runs later, when the coroutine resumes.
     */
    fun aldeNexDetails(tripId: BigInteger) {

        // Demo mode answers with bundled sample trips instead of calling the API
        if (prefHelper.isDemoMode()) {
            target?.run {
                // Trip id 862 gets the sample with three behaviour events (one harsh acceleration,
                // two harsh braking); any other id gets a trip with no events and zero counts.
                val json = if (tripId == BigInteger.valueOf(862)) {
                    "{\"errors\":[],\"result\":{\"message\":\"\",\"title\":\"\",\"data\":{\"tripDetails\":[{\"trip_duration\":\"00:32:00\", \"tripDate\":\"2021-08-06\",\"mnth\":\"2021-08\",\"tripDetailsID\":862,\"contractID\":8,\"startTime\":\"22:23\",\"endTime\":\"22:54\",\"startPosition\":[{\"latitude\":34.89,\"longitude\":137.988}],\"endPosition\":[{\"latitude\":34.99314,\"longitude\":137.88947}],\"avgConsumption\":\"18.2\",\"tripDistance\":\"11.2\"}],\"driverReport\":{\"harsh_acc_count\":1,\"harsh_break_count\":2,\"driverBehaviourDetails\":[{\"tripID\":\"534cfe94-98dd-4a82-ab85-e603a6a4edd6\",\"startTime\":\"22:24\",\"endTime\":\"22:24\",\"subTripID\":\"2b87f4a6-1ec8-496d-9f62-40a591416179\",\"behaviourID\":\"2\",\"endPosition\":[{\"latitude\":34.6918,\"longitude\":137.68903}],\"behaviourName\":\"Harsh braking\",\"startPosition\":[{\"latitude\":34.8918,\"longitude\":137.98903}]},{\"tripID\":\"534cfe94-98dd-4a82-ab85-e603a6a4edd6\",\"startTime\":\"22:31\",\"endTime\":\"22:31\",\"subTripID\":\"2b87f4a6-1ec8-496d-9f62-40a591416179\",\"behaviourID\":\"1\",\"endPosition\":[{\"latitude\":34.7918,\"longitude\":137.78903}],\"behaviourName\":\"Harsh acceleration\",\"startPosition\":[{\"latitude\":34.6918,\"longitude\":137.68903}]},{\"tripID\":\"534cfe94-98dd-4a82-ab85-e603a6a4edd6\",\"startTime\":\"22:49\",\"endTime\":\"22:49\",\"subTripID\":\"2b87f4a6-1ec8-496d-9f62-40a591416179\",\"behaviourID\":\"2\",\"endPosition\":[{\"latitude\":34.895909,\"longitude\":137.89987}],\"behaviourName\":\"Harsh braking\",\"startPosition\":[{\"latitude\":34.7918,\"longitude\":137.78903}]}]}}}}"
                } else {
                    "{\"errors\":[],\"result\":{\"message\":\"\",\"title\":\"\",\"data\":{\"tripDetails\":[{\"trip_duration\":\"01:48:57\", \"tripDate\":\"2021-08-05\",\"mnth\":\"2021-08\",\"tripDetailsID\":746,\"contractID\":8,\"startTime\":\"03:00\",\"endTime\":\"04:48\",\"startPosition\":[{\"latitude\":34.6918,\"longitude\":137.68903}],\"endPosition\":[{\"latitude\":34.69314,\"longitude\":137.68947}],\"avgConsumption\":\"20.2\",\"tripDistance\":\"61.2\"}],\"driverReport\":{\"harsh_acc_count\":0,\"harsh_break_count\":0,\"driverBehaviourDetails\":[]}}}}"
                }
                // Parsing into the same type the repository returns lets the view handle demo and
                // live data identically.
                val response = Gson().fromJson<AldeNexDetailsResponse>(
                    json,
                    AldeNexDetailsResponse::class.java
                )
                onDetailsLoaded(response)
            }
        } else {
            target?.onFinished()
            viewModelScope.launch {
                val response = repository.aldeNexDetails(tripId)
                // target can become null while the request is suspended, so it is checked again
                // before any callback.
                if (target != null) {
                    when (response) {
                        is ErrorResponse -> {
                            target?.onEmpty()
                            // Error code 111035 is not reported to the view
                            if (response.error[0].responseCode != 111035)
                                target?.onError(response)
                        }
                        is AldeNexDetailsResponse -> {
                            // Details are delivered before onEmpty, so the view has the data
                            // before that call.
                            target?.onDetailsLoaded(response)
                            target?.onEmpty()
                        }
                        else -> {
                            target?.onEmpty()
                            if (response != null) {
                                response as ErrorResponse
                                if (response.error[0].responseCode != 111035)
                                    target?.onError(response)
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Copies only latitude and longitude into a fresh model, so the passed-in data object is never
     * modified.
     */
    fun addBehaviourLocation(behaviourId: String?, data: AldeNexResponse.LocationCoordinateModel, time: String?) {
        val locationData = AldeNexResponse.LocationCoordinateModel()
        locationData.latitude = data.latitude
        locationData.longitude = data.longitude
        locationData.behaviourID = behaviourId
        var startTime:String? = null
        // Converts the UTC "HH:mm" time to Japan time
        time?.let {
            val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
            val sent = SimpleDateFormat("HH:mm", Locale.getDefault())
            // A non-null time that cannot be parsed leaves startTime as "0", while a null time
            // leaves it null.
            startTime = "0"
            try {
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                sdf.parse(time)?.let {
                    sent.timeZone = TimeZone.getTimeZone("Asia/Tokyo")
                    // Tokyo is nine hours ahead of UTC with no daylight saving, so "22:24" becomes
                    // "07:24" and "15:00" becomes "00:00".
                    startTime = sent.format(it)
                }
            } catch (e: ParseException) {
            }
        }
        locationData.startTime = startTime

        drivingBehaviourList.add(locationData)
    }

}
