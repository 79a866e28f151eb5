package app.context

import android.content.Context
import android.net.ConnectivityManager

/** Whether the device has a connected network; no context counts as none. */
@Suppress("DEPRECATION")
fun isNetworkConnected(context: Context?): Boolean =
    (context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo?.isConnected == true
