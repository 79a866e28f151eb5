package datepicker

import i5.YearRange

/**
 * What the month picker offers: the months from minDate to maxDate (null: no limit), the month
 * shown first, whether the wheels wrap around, and the screen that receives the picked month.
 */
class DatePickerSettings(
    @JvmField val target: Any?,
    @JvmField val minDate: YearRange?,
    @JvmField val maxDate: YearRange?,
    @JvmField val selectedDate: YearRange
) {
    @JvmField
    var cyclic: Boolean = false

    /** A wheel with fewer items than this does not wrap around even when cyclic is set. */
    @JvmField
    var minCyclicItems: Int = 0
}
