package com.jalnefen.suzukiconnect.global.jp.viewmodels.roe.driverauthentication

import androidx.lifecycle.viewModelScope
import app.base.WeakRefViewModel
import app.inject.driverauth.RoeCallback
import app.roe.driverAuthRoeStatus
import app.roe.repo.DriverAuthenticationRepository
import com.jalnefen.suzukiconnect.global.jp.data.roe.response.GetRoeResponse
import kotlinx.coroutines.launch
import java.math.BigInteger

/** The driver-authentication (RoE) status of a vehicle as the screen shows it. */
class DriverAuthenticationViewModel(val repository: DriverAuthenticationRepository) : WeakRefViewModel<RoeCallback>() {
    var roeResponse: GetRoeResponse? = null
    var odometerReading: Int? = null
    var firstName: String? = null
    var lastName: String? = null
    var licenseNumber: String? = null
    var isAuthenticated: Boolean? = null
    var vehicleId: Int? = null
    var isVerified = false
    var timerStarted = false

    /** The screen that hears the result; requests are only made while one is attached. */
    fun getAuthenticationResult(): RoeCallback? = target

    fun getVehicle(contractId: BigInteger) {
        viewModelScope.launch { driverAuthRoeStatus(this@DriverAuthenticationViewModel, contractId) }
    }
}
