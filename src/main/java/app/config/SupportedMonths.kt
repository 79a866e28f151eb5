package app.config

// Months (yyyy-MM) for which data is supported.
object SupportedMonths {
    /**
     * Held in a mutable ArrayList, so code can add months at runtime.
     */
    val supportedMonths: ArrayList<String> = arrayListOf(
        "2021-08",
    )
}
