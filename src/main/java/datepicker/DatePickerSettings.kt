package datepicker

import i5.YearRange

/**
 * Settings of the year and month picker: the month shown first, the optional earliest and latest
 * months, whether the month wheel wraps round, and the screen the picked month is handed to.
 */
class DatePickerSettings(
    @JvmField var selectedDate: YearRange,
    @JvmField var minDate: YearRange? = null,
    @JvmField var maxDate: YearRange? = null,
) {
    @JvmField
    var cyclic: Boolean = false

    /** Fewer month items than this keep the month wheel from wrapping round. */
    @JvmField
    var minCyclicItems: Int = 0

    @JvmField
    var target: Target? = null

    /** The screen that receives the picked month, as b. */
    class Target(@JvmField val b: Any?)
}
