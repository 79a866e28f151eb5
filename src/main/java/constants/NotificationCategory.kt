package constants

import java.math.BigInteger

/**
 * Alert category ids as the server sends them (the ids the dashboard reads its unread flags by:
 * 1 security, 2 operations, 5 others), and the sections of the privacy and terms pages.
 */
object NotificationCategory {
    @JvmField val SECURITY: BigInteger = BigInteger.valueOf(1)
    @JvmField val OPERATIONS: BigInteger = BigInteger.valueOf(2)
    @JvmField val OPERATIONAL: BigInteger = OPERATIONS
    @JvmField val GEOFENCE: BigInteger = BigInteger.valueOf(3)
    @JvmField val OTHERS: BigInteger = BigInteger.valueOf(5)

    // The stored category of the notification centre's first, second and third tab.
    @JvmField val ALL_NOTIFICATIONS: BigInteger = SECURITY
    @JvmField val SECURITY_NOTIFICATIONS: BigInteger = OPERATIONS
    @JvmField val OPEN_NOTIFICATIONS: BigInteger = OTHERS

    // Sections of the privacy and terms pages: 0 copyright, 1 privacy policy, 2 terms of service.
    const val SECOND_SECTION = 1
    const val TERMS_OF_SERVICE = 2
}
