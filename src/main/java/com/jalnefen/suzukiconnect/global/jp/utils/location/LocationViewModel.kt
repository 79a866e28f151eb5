package com.jalnefen.suzukiconnect.global.jp.utils.location

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.location.LocationLiveData

/** The phone's location for the screens that wait for it; updates run while someone observes. */
class LocationViewModel(application: Application) : AndroidViewModel(application) {
    val locationData = LocationLiveData(application)

    val locationUpdates: LocationLiveData get() = locationData
}
