package pickerhelper

import datepicker.DatePickerSettings
import i5.YearRange

/**
 * The limits of a picker's settings: whether an earliest or latest month is set, and the first
 * month a year offers.
 */
class DatePickerHelper(settings: DatePickerSettings) {
    @JvmField
    val minDate: YearRange? = settings.minDate

    @JvmField
    val maxDate: YearRange? = settings.maxDate

    @JvmField
    val noMinDate: Boolean = minDate == null

    @JvmField
    val noMaxDate: Boolean = maxDate == null

    /** Months are 1 to 12; the earliest allowed year starts at its earliest allowed month. */
    fun getMinMonth(year: Int): Int {
        val min = minDate
        return if (min != null && min.year == year) min.month else 1
    }
}
