package constants

/** The sections of the privacy and terms pages under the names the web page reads them by. */
object AppConstants {
    const val PRIVACYPOLICY = NotificationCategory.SECOND_SECTION
    const val TERMSANDCONDITION = NotificationCategory.TERMS_OF_SERVICE
}
