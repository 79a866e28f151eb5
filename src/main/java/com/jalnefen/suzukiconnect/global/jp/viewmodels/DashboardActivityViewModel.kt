/*
 * Fetches a vehicle's health status for the dashboard and exposes its contact numbers.
 * getVehicleHealthDetail calls the repository in viewModelScope, stores the response and vehicle
 * model, and hands the first health status to the weakly held target callback. Errors go to the
 * same target. The two contact getters read the first entry of vehicleHealthStatus's call center
 * or dealer list.
 */
package com.jalnefen.suzukiconnect.global.jp.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.WeakRefViewModel
import app.dashboard.ApiResponseCallback
import app.dashboard2.DashboardRepository
import app.menu.repo.MenuRepository
import app.session.PrefsStore
import app.warninglight.repo.VehicleHealthRepository
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.maintenance.VehicleHealthStatusResponse
import java.math.BigInteger
import kotlinx.coroutines.launch

class DashboardActivityViewModel(
    val preferenceManager: PrefsStore,
    val apiRepository: DashboardRepository,
    private val vehicleHealthRepository: VehicleHealthRepository,
    val menuRepository: MenuRepository

    ) : WeakRefViewModel<ApiResponseCallback>() {
    /**
     * Must be assigned before either contact getter runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vehicleHealthStatus: VehicleHealthStatusResponse.VehicleHealthStatus
    private var retryCount = 0
    var vehicleModel: String? = null
    val contactCount: MutableLiveData<Int> = MutableLiveData<Int>()
    private var detailJob: MenuRepository? = null

    var vehicleHealthResponse: VehicleHealthStatusResponse? = null
    var contractId: BigInteger? = null

    fun getCallCenterContactNo(): String? {
        var contactNo: String? = null
        val callDetails = vehicleHealthStatus.callCenterDetails

        // Requires a non-null callCenterDetails list. An empty list returns null; otherwise the
        // first entry's number is returned.
        if (callDetails?.size!! > 0 ) {
            contactNo = vehicleHealthStatus.callCenterDetails?.get(0)?.contactNo
        }

        return contactNo
    }

    fun getDealerContactNo(): String? {
        var contactNo: String? = null
        val callDetails = vehicleHealthStatus.dealerDetails

        // Same rule as the call center getter, applied to dealerDetails.
        if (callDetails?.size!! > 0 ) {
            contactNo = vehicleHealthStatus.dealerDetails?.get(0)?.contactNo
        }

        return contactNo
    }

    fun getVehicleHealthDetail(contractId: BigInteger) {
        target?.onComplete()
        viewModelScope.launch {
            // Only VehicleHealthStatusResponse and ErrorResponse results are handled; any other
            // result is ignored.
            val result = vehicleHealthRepository.getVehicleHealthDetail(contractId)
            if(result is VehicleHealthStatusResponse) {
                vehicleHealthResponse = result
                // The status list must be non-null. If it is empty, vehicleHealthResponse is still
                // stored but vehicleModel is left unchanged.
                if (result.result?.data?.vehicleHealthStatus?.isNotEmpty()!!) {
                    vehicleModel = result.result?.data?.vehicleModel
                    result.result?.data?.vehicleHealthStatus?.get(0)?.let { vehicleHealthStatus ->
                        target?.onVehicleHealthStatus(vehicleHealthStatus)
                    }
                }
            } else if(result is ErrorResponse) {
                // onStart fires for every error. Code 111035 gets only onStart; any other code
                // gets onStart, then onErrorDetail.
                target?.onStart()
                // Response code 111035 is not reported as an error
                when(result.error[0].responseCode) {
                    111035 -> {
                    }
                    else -> {
                        target?.onErrorDetail(result.error[0])
                    }
                }
            }
        }
    }

    var firstLoad = true
}
