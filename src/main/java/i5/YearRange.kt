package i5

/**
 * A year-month pair as the date pickers hold it. m_2.matchesValues compares one value with start
 * (the year) and two with start and end (the month).
 */
class YearRange(@JvmField val year: Int, @JvmField val month: Int) {
    val start: Int get() = year
    val end: Int get() = month
}
