/*
 * Declares a WeakRefViewModel with an untyped target whose only member is a Handler bound to the
 * main thread's Looper.
 */
package com.jalnefen.suzukiconnect.global.jp.viewmodels.vehicleTracking

import android.os.Handler
import android.os.Looper
import app.base.WeakRefViewModel
import repository.VehicleTrackingRepository

class VehicleTrackingViewModel(
    repository: VehicleTrackingRepository
) : WeakRefViewModel<Any?>() {

    val mainHandler = Handler(Looper.getMainLooper())


}
