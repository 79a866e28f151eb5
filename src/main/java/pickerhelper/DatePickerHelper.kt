package pickerhelper

import datepicker.DatePickerSettings
import i5.YearRange

/**
 * The month picker's limits read from its settings. Without a minimum the wheels start at January
 * 2015.
 */
class DatePickerHelper(settings: DatePickerSettings) {
    @JvmField
    val noMinDate: Boolean = settings.minDate == null

    @JvmField
    val noMaxDate: Boolean = settings.maxDate == null

    @JvmField
    val minDate: YearRange = settings.minDate ?: YearRange(2015, 1)

    @JvmField
    val maxDate: YearRange = settings.maxDate ?: YearRange(minDate.year + 50, 12)

    /** First month (1-12) the given year offers: the minimum's month in its year, else January. */
    fun getMinMonth(year: Int): Int = if (!noMinDate && year == minDate.year) minDate.month else 1
}
