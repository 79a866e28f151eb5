package app.aldenex

import com.jalnefen.suzukiconnect.global.jp.data.aldenex.AldeNexResponse.TripDetails

/**
 * Holds no state, so one instance can serve any number of sorts.
 */
internal class TripDateComparator : Comparator<TripDetails> {
    override fun compare(first: TripDetails, second: TripDetails): Int {
        // Arguments swapped: orders by trip date in reverse
        return compareValues(second.tripDate, first.tripDate)
    }
}
