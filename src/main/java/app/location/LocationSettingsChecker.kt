/*
 * Decides whether location is usable: it first asks LocationManager about the GPS provider, then
 * falls back to the Play services settings check against LocationLiveData's request. A positive
 * result sets locationEnabled and notifies the stored listener. A failed check only clears the
 * flag, so the listener gets no call. Reading locationEnabled reruns the check with a null
 * listener, which replaces any listener stored before.
 */
package app.location

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import android.location.LocationManager
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient

/**
 * Helper class that's responsible for checking whether the GPS has been activated in the OS
 */

class LocationSettingsChecker(val host: FragmentActivity) {

    val settingsClient : SettingsClient = LocationServices.getSettingsClient(host as Context)
    val locationManager : LocationManager = host.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Built from the same request that LocationLiveData uses, so the check covers the accuracy and
     * intervals that the updates need.
     */
    val settingsRequest : LocationSettingsRequest = LocationSettingsRequest.Builder()
        .addLocationRequest(LocationLiveData.locationRequest)
        .setAlwaysShow(true)
        .build()
    /**
     * The getter returns the field at once, so a result from the asynchronous settings check is
     * seen only on a later read.
     */
    var locationEnabled : Boolean = false
        get() { checkLocation(null); return field}
    var listener : LocationEnabledCallback? = null



    /**
     * Each call replaces the stored listener, and null is allowed.
     */
    fun checkLocation(listener: LocationEnabledCallback?) {
        this.listener = listener
        if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationEnabled = true
            this.listener?.onLocationEnabled()
            return
        }

        // Because the listeners are tied to host, they are dropped when that activity stops.
        settingsClient.checkLocationSettings(settingsRequest)
            .addOnSuccessListener(host) {
                locationEnabled = true
                this.listener?.onLocationEnabled()
            }
            .addOnFailureListener(host) {
                locationEnabled = false
            }
    }


    /** Opens the system's location settings through the caller's launcher, so GPS can be turned on. */
    fun requestGpsEnable(launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    interface LocationEnabledCallback {
        fun onLocationEnabled()
    }
}
