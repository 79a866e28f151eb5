/*
 * Bundles the application context, a report listener, a report config and the system
 * ConnectivityManager and TelephonyManager into one object filled at construction. Both services
 * are looked up once from the Application, and activeNetworks starts empty.
 */
package app.network2

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import app.report.NetworkEventListener
import app.report.ReportConfig
import java.util.LinkedHashSet

/**
 * Holds the application context, listener, config and the system network services.
 */
class NetworkInfoHolder(application: Application, listener: NetworkEventListener, config: ReportConfig) {
    val context: Context = application
    val networkListener: NetworkEventListener = listener
    val connectionCallback: ReportConfig = config
    /**
     * Insertion-ordered set with no element type constraint; adding a value already present leaves
     * it unchanged.
     */
    val activeNetworks = LinkedHashSet<Any>()
    val connectivityManager: ConnectivityManager =
        application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val telephonyManager: TelephonyManager =
        application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
}
