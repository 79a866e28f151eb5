/*
 * Exposes the device location as LiveData of LocationModel values, fed by the fused location
 * provider only while observers are active. onActive posts the cached last location, if there is
 * one, and then requests updates with the shared high-accuracy request. onInactive removes those
 * updates using the same callback object. LocationSettingsChecker also uses the companion's
 * request, so its settings check matches what is requested here.
 */
package app.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import androidx.lifecycle.LiveData
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

/**
 * Watches the device's location
 */
class LocationLiveData(context: Context) : LiveData<LocationModel>() {

    val locationClient : FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    /**
     * Kept as a single instance because removeLocationUpdates must receive the same callback
     * object that requestLocationUpdates was given.
     */
    val locationCallback : LocationCallback

    init {
        locationCallback = object : LocationCallback() {

            override fun onLocationResult(result: LocationResult) {
                // Every location in a batch is posted, but postValue only dispatches the latest
                // pending value, so observers may see only the last location of a batch.
                for(location in result.locations) {
                    postValue(LocationModel(location.longitude, location.latitude))
                }
            }
        }
    }

    /**
     * With this lint check suppressed, callers must already hold location permission before any
     * observer becomes active.
     */
    @SuppressLint("MissingPermission")
    override fun onActive() {
        // The last location is null when no fix is cached, and then nothing is posted until the
        // first update.
        locationClient.lastLocation
            .addOnSuccessListener { location : Location? ->
                location?.also {
                    postValue(LocationModel(it.longitude, it.latitude))
                }
            }

        val looper = Looper.getMainLooper()
        locationClient.requestLocationUpdates(locationRequest, locationCallback, looper)
    }

    override fun onInactive() {
        locationClient.removeLocationUpdates(locationCallback)
    }


    companion object {
        /**
         * Asks for updates about every 10000 ms and accepts them as often as every 5000 ms.
         */
        val locationRequest : LocationRequest = LocationRequest.create().apply {
            interval = 10000
            fastestInterval = 5000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
    }

}
