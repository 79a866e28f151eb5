/*
 * Loads one month's trip data and turns it into per-date groups for the listener in target. In
 * demo mode, loadAldeNex parses a fixed JSON string with Gson and hands it to onAldeNexLoaded.
 * Otherwise it calls the repository inside viewModelScope and routes the result by its runtime
 * type to onAldeNexLoaded or onError. groupTripsByDate reads the aldeNexResponse field, which this
 * class never assigns itself, so a caller has to store a response there first. It then reports the
 * driver report, the grouped and sorted trips and tripStartFrom, in that order.
 */
package com.jalnefen.suzukiconnect.global.jp.viewmodels.aldenex

import androidx.constraintlayout.widget.i_2
import androidx.lifecycle.viewModelScope
import app.base.WeakRefViewModel
import app.aldenex.TripDateComparator
import app.aldenex.repo.AldeNexRepository
import app.session.DemoModePrefs
import app.session.PrefsStore
import app.ui.aldenex.AldeNexListener
import com.google.gson.Gson
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.aldenex.AldeNexResponse
import kotlinx.coroutines.launch
import java.util.Collections

/**
 * The preferenceManager argument is only a constructor parameter; it is not kept as a property.
 */
class AldeNexViewModel constructor(
    private val repository: AldeNexRepository,
    private val prefHelper: DemoModePrefs,
    preferenceManager: PrefsStore
) :
    WeakRefViewModel<AldeNexListener>() {

    var monthSelected: Boolean = false
    var selectedIndex: Int? = null
    var selectedMonth: String? = null
    /**
     * Overwritten on every groupTripsByDate call with the response's tripStartFrom, so it becomes
     * null again when a later response lacks that value.
     */
    var tripStartFrom: String? = null
    /**
     * Only groupTripsByDate reads this field, and nothing in this class writes it.
     */
    var aldeNexResponse: AldeNexResponse? = null
    /**
     * The month string is passed unchanged to repository.aldeNex. The result arrives through
     * listener callbacks, not as a return value.
     */
    fun loadAldeNex(
        month: String
    ) {
        if (prefHelper.isDemoMode()) {
            // Demo mode shows a bundled sample response instead of calling the backend
            target?.onAldeNexLoaded(
                Gson().fromJson(
                    "{\"errors\":[],\"result\":{\"message\":\"\",\"title\":\"\",\"data\":{\"tripList\":[{\"tripStartTime\":\"2021-08-05T22:23:00.000Z\",\"tripEndTime\":\"2021-08-05T22:54:00.000Z\",\"trip_duration\":\"00:32:00\",\"tripDetailsID\":862,\"contractID\":8,\"startTime\":\"11:53\",\"endTime\":\"05:53\",\"avgConsumption\":\"18.2\",\"tripDistance\":\"11.2\",\"tripDate\":\"2021-08-10\"},{\"tripStartTime\":\"2021-08-05T03:00:00.000Z\",\"tripEndTime\":\"2021-08-05T04:48:00.000Z\",\"trip_duration\":\"01:48:57\",\"tripDetailsID\":4019,\"contractID\":8,\"startTime\":\"06:55\",\"endTime\":\"07:02\",\"avgConsumption\":\"20.2\",\"tripDistance\":\"61.2\",\"tripDate\":\"2021-08-08\"}],\"tripStartFrom\":\"2021-06\",\"tripDetails\":[{\"tripDate\":\"2022/03/10\",\"tripList\":[{\"tripStartTime\":\"2021-08-09T11:53:10.000Z\",\"tripEndTime\":\"2021-08-10T05:53:10.000Z\",\"trip_duration\":\"18:00:00\",\"tripDetailsID\":4016,\"contractID\":8,\"startTime\":\"11:53\",\"endTime\":\"05:53\",\"avgConsumption\":null,\"tripDistance\":null,\"tripDate\":\"2021-08-10\"}]},{\"tripDate\":\"2022/03/08\",\"tripList\":[{\"tripStartTime\":\"2021-08-08T06:55:20.000Z\",\"tripEndTime\":\"2021-08-08T07:02:17.000Z\",\"trip_duration\":\"00:06:57\",\"tripDetailsID\":4019,\"contractID\":8,\"startTime\":\"06:55\",\"endTime\":\"07:02\",\"avgConsumption\":null,\"tripDistance\":null,\"tripDate\":\"2021-08-08\"},{\"tripStartTime\":\"2021-08-08T20:52:27.000Z\",\"tripEndTime\":\"2021-08-08T21:52:27.000Z\",\"trip_duration\":\"01:00:00\",\"tripDetailsID\":4015,\"contractID\":8,\"startTime\":\"20:52\",\"endTime\":\"21:52\",\"avgConsumption\":\"6.5\",\"tripDistance\":\"1.1\",\"tripDate\":\"2021-08-08\"}]},{\"tripDate\":\"2022/03/03\",\"tripList\":[{\"tripStartTime\":\"2021-08-03T00:51:24.000Z\",\"tripEndTime\":\"2021-08-03T01:14:39.000Z\",\"trip_duration\":\"00:23:15\",\"tripDetailsID\":3996,\"contractID\":8,\"startTime\":\"00:51\",\"endTime\":\"01:14\",\"avgConsumption\":\"15.2\",\"tripDistance\":\"11.1\",\"tripDate\":\"2021-08-03\"},{\"tripStartTime\":\"2021-08-03T01:17:58.000Z\",\"tripEndTime\":\"2021-08-03T01:42:33.000Z\",\"trip_duration\":\"00:24:35\",\"tripDetailsID\":3997,\"contractID\":8,\"startTime\":\"01:17\",\"endTime\":\"01:42\",\"avgConsumption\":\"16.4\",\"tripDistance\":\"9.5\",\"tripDate\":\"2021-08-03\"},{\"tripStartTime\":\"2021-08-03T02:10:57.000Z\",\"tripEndTime\":\"2021-08-03T02:30:19.000Z\",\"trip_duration\":\"00:19:22\",\"tripDetailsID\":3998,\"contractID\":8,\"startTime\":\"02:10\",\"endTime\":\"02:30\",\"avgConsumption\":\"14.4\",\"tripDistance\":\"8.2\",\"tripDate\":\"2021-08-03\"},{\"tripStartTime\":\"2021-08-03T08:32:46.000Z\",\"tripEndTime\":\"2021-08-03T08:51:55.000Z\",\"trip_duration\":\"00:19:09\",\"tripDetailsID\":3999,\"contractID\":8,\"startTime\":\"08:32\",\"endTime\":\"08:51\",\"avgConsumption\":\"13.4\",\"tripDistance\":\"6.4\",\"tripDate\":\"2021-08-03\"},{\"tripStartTime\":\"2021-08-03T09:26:11.000Z\",\"tripEndTime\":\"2021-08-03T09:45:19.000Z\",\"trip_duration\":\"00:19:08\",\"tripDetailsID\":4000,\"contractID\":8,\"startTime\":\"09:26\",\"endTime\":\"09:45\",\"avgConsumption\":\"13.9\",\"tripDistance\":\"6.5\",\"tripDate\":\"2021-08-03\"}]},{\"tripDate\":\"2022/03/01\",\"tripList\":[{\"tripStartTime\":\"2022-02-28T23:19:28.000Z\",\"tripEndTime\":\"2021-08-01T02:19:28.000Z\",\"trip_duration\":\"03:00:00\",\"tripDetailsID\":4017,\"contractID\":8,\"startTime\":\"23:19\",\"endTime\":\"02:19\",\"avgConsumption\":null,\"tripDistance\":null,\"tripDate\":\"2021-08-01\"},{\"tripStartTime\":\"2021-08-01T09:04:07.000Z\",\"tripEndTime\":\"2021-08-01T10:03:57.000Z\",\"trip_duration\":\"00:59:50\",\"tripDetailsID\":3993,\"contractID\":8,\"startTime\":\"09:04\",\"endTime\":\"10:03\",\"avgConsumption\":\"16.0\",\"tripDistance\":\"27.1\",\"tripDate\":\"2021-08-01\"},{\"tripStartTime\":\"2021-08-01T21:39:38.000Z\",\"tripEndTime\":\"2021-08-01T22:32:30.000Z\",\"trip_duration\":\"00:52:52\",\"tripDetailsID\":3994,\"contractID\":8,\"startTime\":\"21:39\",\"endTime\":\"22:32\",\"avgConsumption\":\"17.5\",\"tripDistance\":\"26.7\",\"tripDate\":\"2021-08-01\"},{\"tripStartTime\":\"2021-08-01T22:36:18.000Z\",\"tripEndTime\":\"2021-08-01T22:40:24.000Z\",\"trip_duration\":\"00:04:06\",\"tripDetailsID\":3995,\"contractID\":8,\"startTime\":\"22:36\",\"endTime\":\"22:40\",\"avgConsumption\":\"6.0\",\"tripDistance\":\"0.5\",\"tripDate\":\"2021-08-01\"}]},{\"tripDate\":\"2022/02/28\",\"tripList\":[{\"tripStartTime\":\"2022-02-28T22:35:24.000Z\",\"tripEndTime\":\"2022-02-28T22:42:21.000Z\",\"trip_duration\":\"00:06:57\",\"tripDetailsID\":3992,\"contractID\":8,\"startTime\":\"22:35\",\"endTime\":\"22:42\",\"avgConsumption\":\"4.7\",\"tripDistance\":\"0.5\",\"tripDate\":\"2022-02-28\"}]}],\"driverReport\":{\"harsh_acc_count\":1,\"harsh_break_count\":2,\"drb_score\":93},\"ROE_NEW\":{\"RoEStatus\":1,\"expiryDate\":\"2022/03/29 11:22:15\",\"obtainedDate\":\"2022/02/27 11:22:15\",\"remainingDays\":\"13\",\"RoeThreshold\":\"5\",\"isFailed\":true}}}}",
                    AldeNexResponse::class.java
                )
            )
            // Returning here skips the repository call and all loading callbacks. aldeNexResponse
            // is also left untouched, because the sample goes only to the listener.
            return
        }
        target?.onLoadingFinished()
        // The request runs in viewModelScope, so a coroutine still in flight is cancelled together
        // with the view model and then reaches no callback.
        viewModelScope.launch {
            // The response is checked by its runtime type below rather than by a declared result
            // type.
            val response = repository.aldeNex(month)
            // For an ErrorResponse, only the responseCode of the first error entry decides the
            // outcome, so the error list must hold at least one entry.
            if (response is ErrorResponse) {
                // With no listener attached, the response is discarded and nothing else happens.
                if (target != null) {
                    target?.onLoadingStarted()
                    when (response.error[0].responseCode) {
                        // Code 111035 is dropped without any callback. Every other code is passed
                        // whole to onError.
                        111035 -> {
                        }
                        else -> target?.onError(response)
                    }
                }
            } else if (response is AldeNexResponse) {
                // This if guards only onAldeNexLoaded. The next line uses a safe call and runs
                // whether or not the guard matched.
                if (target != null)
                    target?.onAldeNexLoaded(response)
                target?.onLoadingStarted()
            } else {
                // A null response does nothing here. Any other non-null object is cast to
                // ErrorResponse and handled with the same 111035 rule as above.
                if (target != null) {
                    target?.onLoadingStarted()
                    response?.let {
                        it as ErrorResponse
                        when (it.error[0].responseCode) {
                            111035 -> {
                            }
                            else -> target?.onError(it)
                        }

                    }
                }
            }
        }
    }

    /**
     * Groups the flat tripList of aldeNexResponse into one TripDetails per distinct i_2.f
     * result of tripEndTime. aldeNexResponse must be set before the call. With a null
     * response, no driver report is sent, onVehiclesLoaded gets an empty list and onMessage is not
     * called.
     */
    fun groupTripsByDate() {
        // The driver report goes out first, before any trip grouping, and is skipped when any link
        // in the chain is null.
        val report: AldeNexResponse.DriverReportModel? =
            aldeNexResponse?.result?.data?.driverReport
        if(report != null) {
            target?.onDriverReportLoaded(report)
        }


        val sortedList = ArrayList<AldeNexResponse.TripDetails>()
        val tripList = aldeNexResponse?.result?.data?.tripList
        // Each key maps to itself, so the map acts as an ordered set of distinct i_2.f results.
        // mutableMapOf keeps the order in which the keys were first inserted.
        val tempDateList= mutableMapOf<String,String>()
        // Maps each distinct i_2.f result to the trips that produced it.
        val tripModels = mutableMapOf<String,List<AldeNexResponse.TripModel>>()
        if(!tripList.isNullOrEmpty()) {
            tripList.forEach {
                // These two patterns are passed to i_2.f together with each trip's timestamp, and
                // its result becomes the grouping key.
                val fromFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                val toFormat = "yyyy/MM/dd"
                // A trip without an end time is grouped by its start time.
                val time = it.tripEndTime ?: it.tripStartTime ?: return@forEach
                // Writing the same value again for a repeated key keeps a single entry. With three
                // trips where two give equal i_2.f results, the map ends with two entries.
                tempDateList[i_2.f(fromFormat, toFormat, time)] = i_2.f(fromFormat, toFormat, time)
            }
        }
        // When tripList is null or empty, this map stays empty and the loop body never runs, which
        // is why the !! on the next line cannot meet a null.
        tempDateList.entries.forEach {
            val list = mutableListOf<AldeNexResponse.TripModel>()
            // Every key rescans the whole tripList. Inside this inner lambda, return@forEach skips
            // only the current model, so a trip with neither time belongs to no group.
            tripList!!.forEach { model ->

                if(it.value == i_2.f("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy/MM/dd", model.tripEndTime ?: model.tripStartTime ?: return@forEach)){
                    // Within one group, trips keep the order they had in tripList.
                    list.add(model)
                }
            }
            // Every key gets at least one trip, because each key came from some trip's
            // tripEndTime, or its tripStartTime when it has none.
            tripModels[it.value] = list
        }
        // Groups are built in first-seen key order. That order is what reaches the listener when
        // there are zero or one groups.
        tripModels.entries.forEach {
            // tripDetails is a model with tripDate and tripList as attributes


                val tripDetails = AldeNexResponse.TripDetails()
                // tripDate holds the i_2.f result string itself, which is the same value used as
                // the grouping key.
                tripDetails.tripDate = it.key
                tripDetails.tripList = it.value
                sortedList.add(tripDetails)


        }

        // The order comes from TripDateComparator. Lists of zero or one group are passed on
        // unsorted.
        if (sortedList.size > 1) {
            val driverD = TripDateComparator()
            if (sortedList.size > 1) {
                // Collections.sort rearranges sortedList in place and is stable, so groups that
                // compare as equal keep their first-seen order.
                Collections.sort(sortedList, driverD)
            }
        }
        // The listener receives the groups before tripStartFrom is updated and reported.
        target?.onVehiclesLoaded(sortedList)
        tripStartFrom = aldeNexResponse?.result?.data?.tripStartFrom
        if (tripStartFrom != null)
            // onMessage fires only for a non-null tripStartFrom. The !! is safe because the field
            // was just checked and nothing in this method changes it in between.
            target?.onMessage(tripStartFrom!!)

    }


}
