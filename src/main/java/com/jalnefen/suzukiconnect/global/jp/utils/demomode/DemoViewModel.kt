package com.jalnefen.suzukiconnect.global.jp.utils.demomode

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.time.Instant

/**
 * The demo vehicle's state for the activity's lifetime: what the demo screens show and change in
 * place of a server. Flags are "1" for on and "0" for off.
 */
class DemoViewModel : ViewModel() {
    var mode = 0
    var firstLoad = true
    var isPending = false
    var cancel = false
    var selectedVehicleId: Int? = null

    var acState = "0"
    var doorLockState = "1"
    var hazardState = "0"
    var vehicleStatus = "OFF"
    var vehicleHealthStatus = 0
    var vehicleHealthRepo = "0"
    var apiRepo = "0"
    var demoPref = "0"

    /** True while the hazard lights blink. */
    val hazardActive = MutableLiveData(false)

    /** When the hazard lights were switched on. */
    val hazardStartTime = MutableLiveData<Instant>()

    // The screens name the hazard state under these names too.
    var hazardFlag: String
        get() = hazardState
        set(value) { hazardState = value }
    val hazardProgressRunning: String get() = hazardState
    val isBlinking: MutableLiveData<Boolean> get() = hazardActive
    val hazardTime: MutableLiveData<Instant> get() = hazardStartTime
}
