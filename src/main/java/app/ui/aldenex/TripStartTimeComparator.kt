/*
 * Sorts trips by tripStartTime with compareValues, where a null start time comes before any
 * non-null one.
 */
package app.ui.aldenex

import com.jalnefen.suzukiconnect.global.jp.data.aldenex.AldeNexResponse

class TripStartTimeComparator : Comparator<AldeNexResponse.TripModel> {
    override fun compare(o1: AldeNexResponse.TripModel, o2: AldeNexResponse.TripModel): Int {
        return compareValues(o1.tripStartTime, o2.tripStartTime)
    }
}
