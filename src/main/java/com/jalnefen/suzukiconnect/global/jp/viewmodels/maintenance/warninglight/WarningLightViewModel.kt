/*
 * Fetches a vehicle health report for a contract in viewModelScope and hands either its first
 * health status or its first error to the VehicleHealthView attached through WeakRefViewModel. The
 * three public fields are plain state that callers set and read.
 */
package com.jalnefen.suzukiconnect.global.jp.viewmodels.maintenance.warninglight

import androidx.lifecycle.viewModelScope
import app.base.WeakRefViewModel
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import java.math.BigInteger
import kotlinx.coroutines.launch
import app.inject.warninglight.VehicleHealthView
import app.session.DemoModePrefs
import app.warninglight.repo.VehicleHealthRepository
import com.jalnefen.suzukiconnect.global.jp.data.maintenance.VehicleHealthStatusResponse

class WarningLightViewModel(val repository: VehicleHealthRepository, prefHelper: DemoModePrefs) :
    WeakRefViewModel<VehicleHealthView>() {

    private val tag = "WarningLightViewModel"

    var isDataLoaded = false

    var callCenterDetail: VehicleHealthStatusResponse.CallCenterDetail? = null

    var dealerDetail: VehicleHealthStatusResponse.DealerDetail? = null

    /** Loads the vehicle's health for contractId; the first status, or the first error, goes to the view. */
    fun loadVehicleHealth(contractId: BigInteger) {
        viewModelScope.launch {
            // Only these two result types are handled: any other type falls through the when with
            // no effect, and a null view, a null status chain or an empty error list also leaves
            // the view untouched.
            when (val result = repository.getVehicleHealthDetail(contractId)) {
                is VehicleHealthStatusResponse -> view?.showTireStatus(result.result?.data?.vehicleHealthStatus?.firstOrNull())
                is ErrorResponse -> result.error.firstOrNull()?.let { view?.showError(it) }
            }
        }
    }

}
