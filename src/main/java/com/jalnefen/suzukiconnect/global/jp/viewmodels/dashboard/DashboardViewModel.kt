/*
 * Holds the dashboard state for one selected vehicle and turns the latest dashboardResponse into
 * values for the screen. Most lookups walk the nested primary and secondary vehicle lists by
 * contract ID and return null when the response or a list is absent. buildAcRequest reads the
 * acState, defoggerState and defrosterState fields, so those must be set before it is called.
 * Remote work runs in viewModelScope, and its outcome goes to the target callbacks, which are
 * checked for null before each use.
 */
package com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.base.WeakRefViewModel
import app.dashboard.repo.LocationSharingRepository
import app.dashboard.work.AddOrUpdateUserConsentCoroutine
import app.dashboard2.DashboardRepository
import app.dashboard3.DemoDashboardCallbacks
import app.session.PrefsStore

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.DashBoardResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.BravoRixRequest
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.RemoteOperationResponse
import com.jalnefen.suzukiconnect.global.jp.data.db.entities.RoeAuthExpiryEntity
import com.jalnefen.suzukiconnect.global.jp.data.notification.Vehicle
import com.jalnefen.suzukiconnect.global.jp.data.signin.response.SecondaryVehicleList
import com.bratetor.android.zms.maps.model.LatLng

import kotlinx.coroutines.launch

import java.math.BigInteger

/**
 * Gets the dashboard repository, the repository that runs remote operations, and a preference
 * store used both to read the selected contract ID and to write the secondary-dashboard visibility
 * flag.
 */
class DashboardViewModel(
    val repository: DashboardRepository,
    val remoteApi: LocationSharingRepository,
    val preferenceManager: PrefsStore,
) : WeakRefViewModel<DemoDashboardCallbacks>() {
    var secondaryVisible: Boolean = false
    var remoteOperationInProgress = false
    var dashboardResponse: DashBoardResponse? = null
    var vinNumber: String? = null
    var brandCode: String? = null
    var vehicleStatus: String? = null
    var lastUpdatedTime: String? = null
    /**
     * acState, defoggerState and defrosterState are read as strings by buildAcRequest, and
     * defoggerState must be a decimal integer or null there.
     */
    var acTemperatureState: String? = null
    var acState: String? = null
    var defoggerState: String? = null
    var defrosterState: String? = null
    var contractId: BigInteger? = null
    var flagState: Boolean = false
    var location: LatLng? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var ecallNumber: String? = null
    var healthStatusCode: Int? = null
    var loadingFlag = false
    var dialogShowing = false
    /**
     * buildAcRequest compares the requested temperature to this value with exact Double equality.
     */
    var defaultTemperature: Double? = 25.0
    val vehicleList = MutableLiveData<List<Vehicle>>()
    val roeAuthExpiry = MutableLiveData<RoeAuthExpiryEntity?>()
    /**
     * Returns the launched Job and passes this view model to the coroutine object, along with the
     * VIN and the remote-fetch flag.
     */
    fun refreshDashboard(
        vinNumber: String,
        isRemoteFetch: Boolean,
    ) = viewModelScope.launch { AddOrUpdateUserConsentCoroutine(this@DashboardViewModel, isRemoteFetch, vinNumber).execute() }

    /**
     * Returns true only when dashboardResponse holds a primary vehicle with this contract ID. With
     * a null response or null primary list, the result is false and the preference is not written.
     */
    fun isPrimaryVehicle(contractID: BigInteger?): Boolean {
        val containContractID =
            dashboardResponse?.result?.data?.vehicle_data?.primary_vehicle_list?.filter { item ->
                item.CONTRACT_ID == contractID
            }
        app.base.Logger.i("checkVehicleIsPrimaryOrSec contractId : $contractID, containContractID : $containContractID")

        // A non-null list with no match stores true for secondary visibility; for example,
        // contract 7 missing from a primary list of contracts 3 and 5 stores true and returns
        // false.
        containContractID?.let { list ->
            val isSecondaryVisible = list.isEmpty()
            preferenceManager.putBoolean("SECONDARY DASHBOARD VISIBILITY", isSecondaryVisible)
        }

        return !containContractID.isNullOrEmpty()
    }

    fun buildAcRequest(
        value: Int,
        temperature: Double,
        deFog: Int,
    ): BravoRixRequest {
        val request = BravoRixRequest()
        // Traced with defoggerState "1": deFog 1 gives 2, deFog 0 gives 0, and any negative deFog
        // gives 2. toInt throws NumberFormatException if defoggerState is not numeric.
        if (deFog > -1 && defoggerState?.toInt() == deFog) {
            request.defoggerRequest = 2
        } else if (deFog > -1) {
            request.defoggerRequest = deFog
        } else {
            request.defoggerRequest = 2
        }
        request.temperature = temperature
        // If acState is null or not "0", "1" or "2", or value is outside 0..2, acRequest and
        // defrosterRequest are left as BravoRixRequest sets them.
        when (acState) {
            "0" -> {
                when (value) {
                    0 -> {
                        request.acRequest = 2
                        request.defrosterRequest = if (defrosterState == "1") 0 else 2
                    }
                    1 ->  {
                        request.acRequest = 1
                        request.defrosterRequest = if (defrosterState == "1") 0 else 2
                    }
                    2 ->  {
                        request.acRequest = 2
                        request.defrosterRequest = if (defrosterState == "1") 2 else 1
                    }
                }
            }
            "1" -> {
                when (value) {
                    0 -> {
                        request.acRequest = 0
                        request.defrosterRequest = 2
                    }

                    1 ->  {
                        // With the default 25.0, temperature 25.0 gives acRequest 2 and 24.5 gives
                        // 1. A null defaultTemperature never equals the argument, so acRequest is
                        // then 1.
                        if (defaultTemperature != temperature) {
                            request.acRequest = 1
                            request.defrosterRequest = 2
                        } else {
                            request.acRequest = 2
                            request.defrosterRequest = 2

                        }

                    }
                    2 -> {
                        request.acRequest = 0
                        request.defrosterRequest = 1
                    }

                }
            }
            "2" -> {
                when (value) {
                    0 -> {
                        request.acRequest = 0
                        request.defrosterRequest = 2
                    }
                    1 ->  {
                        request.acRequest = 1
                        request.defrosterRequest = 0
                    }
                    2 -> {
                        request.acRequest = 0
                        request.defrosterRequest = 1
                    }
                }

            }
        }
        request.defoggerRequest
        request.defrosterRequest
        request.acRequest
        return request
    }

    /**
     * Only primary vehicles are searched, and the first one with a matching contract ID wins.
     */
    fun getDcmStatus(contractId: BigInteger?): String? {
        return dashboardResponse?.result?.data?.vehicle_data?.primary_vehicle_list?.find { it.CONTRACT_ID == contractId }?.DCM_STATUS
    }

    fun getEcallFlag(contractId: BigInteger?): Int? {
        return dashboardResponse?.result?.data?.vehicle_data?.primary_vehicle_list?.find { it.CONTRACT_ID == contractId }?.ECALL_FLAG
    }

    fun getContactNumber(): String? {
        // A missing preference falls back to "0". A stored value that is not a decimal number
        // makes the BigInteger constructor throw.
        val selectedContractId = preferenceManager.getString("contract_id", "0")?.let { BigInteger(it) }
        val selectedList =
            dashboardResponse?.result?.data?.vehicle_data?.primary_vehicle_list?.find { item ->
                item.CONTRACT_ID == selectedContractId
            }
        // Only the first call-center entry is used, and get(0) throws if the matched vehicle has
        // an empty callCenterDetails list.
        return selectedList?.callCenterDetails?.get(0)?.contactNo
    }

    /**
     * Prefers the primary vehicle's brand code and falls back to the secondary list when there is
     * no primary match or its code is empty. For example, a primary entry with brandCode ""
     * returns the secondary entry's code for the same contract.
     */
    fun getBrandCode(contractId: BigInteger?): String? {

        val primaryList =
            dashboardResponse?.result?.data?.vehicle_data?.primary_vehicle_list
        val secondaryList =
            dashboardResponse?.result?.data?.vehicle_data?.secondary_vehicle_list

        val primaryBrandCode =
            primaryList?.find { it.CONTRACT_ID == contractId }?.brandCode
        if (!primaryBrandCode.isNullOrEmpty()) {
            return dashboardResponse?.result?.data?.vehicle_data?.primary_vehicle_list?.find {
                it.CONTRACT_ID == contractId
            }?.brandCode
        } else {
            return secondaryList?.find { it.CONTRACT_ID == contractId }?.brandCode
        }

    }

    /**
     * Uses the same primary-then-secondary lookup as getBrandCode, with an empty vinGen also
     * falling through to the secondary list.
     */
    fun getVinGen(contractId: BigInteger?): String? {

        val primaryList =
            dashboardResponse?.result?.data?.vehicle_data?.primary_vehicle_list
        val secondaryList =
            dashboardResponse?.result?.data?.vehicle_data?.secondary_vehicle_list

        val primaryVinGen = primaryList?.find { it.CONTRACT_ID == contractId }?.vinGen
        if (!primaryVinGen.isNullOrEmpty()) {
            return dashboardResponse?.result?.data?.vehicle_data?.primary_vehicle_list?.find {
                it.CONTRACT_ID == contractId
            }?.vinGen
        } else {
            return secondaryList?.find { it.CONTRACT_ID == contractId }?.vinGen
        }
    }


    fun performRemoteOperation(operation: String, value: String) {
        viewModelScope.launch {
            if (target != null) {
                target?.onDemoStarted()
            }

            // The target may be null by the time this suspending call returns, so each callback
            // below checks it again.
            val result = remoteApi.remoteOperation(operation,value)
            when (result) {
                is RemoteOperationResponse -> {
                    if (target != null) {
                        target?.onRemoteOperationFailed(result)
                    }
                }

                is ErrorResponse -> {
                    if (target != null) {
                        // An ErrorResponse whose first error has code 111035 is dropped without a
                        // callback. The error list must be non-empty, or indexing it throws.
                        if (result.error[0].responseCode != 111035) {
                            target?.onRefreshFailed(result)
                        }
                    }

                }
            }
        }
    }

    // Health status first, then pending remote operations, then the current AC state.
    @JvmName("computeVehicleStatus")
    fun getVehicleStatus(): String {
        val acOnStatus =
            dashboardResponse?.result?.data?.dashboardData?.userData?.acOnStatus
        val deFoggerOnState =
            dashboardResponse?.result?.data?.dashboardData?.userData?.deFoggerOnState
        val deFrosterOnState =
            dashboardResponse?.result?.data?.dashboardData?.userData?.deFrosterOnState
        val acONPending =
            dashboardResponse?.result?.data?.dashboardData?.userData?.acONPending
        val acOFFPending =
            dashboardResponse?.result?.data?.dashboardData?.userData?.acOFFPending

        val defoggerOFFPending =
            dashboardResponse?.result?.data?.dashboardData?.userData?.defoggerOFFPending
        val defoggerONPending =
            dashboardResponse?.result?.data?.dashboardData?.userData?.defoggerONPending

        val defrosterOFFPending =
            dashboardResponse?.result?.data?.dashboardData?.userData?.defrosterOFFPending
        val defrosterONPending =
            dashboardResponse?.result?.data?.dashboardData?.userData?.defrosterONPending
        val tempChangePending = dashboardResponse?.result?.data?.dashboardData?.userData?.tempChangePending
        val realTimeOpsPending = dashboardResponse?.result?.data?.dashboardData?.userData?.realTimeOpsPending
        val healthStatus = dashboardResponse?.result?.data?.vehicleHealthStatus
         // Requires dashboardResponse and its vehicleHealthStatus to be non-null, because the !!
         // throws otherwise. An empty list skips this check, and a first entry with health status
         // 1 returns "2".
         if (healthStatus?.isEmpty()!! == false) {
            val status = dashboardResponse?.result?.data?.vehicleHealthStatus?.get(0)?.healthStatus
             if (status == 1){
                 return "2"
             }
         }

        // A pending temperature change returns "5" first. acONPending "Y" with defrosterOFFPending
        // "N" gives "3". The "N" checks need the literal "N", so acONPending "Y" with
        // defrosterOFFPending null or "Y" falls through to "6".
        if (acONPending == "Y" || acOFFPending == "Y" || defoggerONPending == "Y" || defoggerOFFPending == "Y" || defrosterONPending == "Y" || defrosterOFFPending == "Y" || tempChangePending == "Y" || realTimeOpsPending == "Y") {
           if (tempChangePending == "Y"){
               return "5"
           }else if (acONPending == "Y" && defrosterOFFPending == "N"){
               return "3"
           }else if (defrosterONPending == "Y" && acOFFPending == "N"){
               return "3"
           }else if (acOFFPending == "Y" && defrosterONPending == "N"){
               return "4"
           }else if (defrosterOFFPending == "Y" && acONPending == "N"){
               return "4"
           }

            return "6"
        }

        // If any of the three states is "1", the result is "1". Otherwise acOnStatus is returned
        // unchanged, for example "0" returns "0", and it must be non-null.
        if (acOnStatus == "1" || deFoggerOnState == "1" ||
            deFrosterOnState == "1"
        ) {
            return "1"
        } else {
            return acOnStatus!!
        }
    }

    fun updateVehicleHealth() {
        val vehicleHealthStatus = dashboardResponse?.result?.data?.vehicleHealthStatus
        // These locals shadow the healthStatusCode property, so this method never changes the
        // property.
        var healthStatusCode: Int = 0
        var healthStatusLastTime: String = ""
        if (!vehicleHealthStatus.isNullOrEmpty()) {
            // Only the first entry is used. Its lastUpdatedTime becomes the string "null" when
            // absent, while an empty or missing list leaves code 0 and an empty string.
            healthStatusCode = vehicleHealthStatus[0]?.healthStatus ?: 0
            healthStatusLastTime = vehicleHealthStatus[0]?.lastUpdatedTime.toString()
        }

        target?.showMessage(healthStatusCode, healthStatusLastTime)
    }

    companion object {
        /**
         * Maps each non-null secondary contract ID to false, and a null list throws at the !!.
         * Duplicate IDs collapse to one key, so IDs 10, null and 10 give a map holding only 10
         * mapped to false.
         */
        fun createContractIdMap(secondaryList: ArrayList<SecondaryVehicleList>?): HashMap<BigInteger?, Boolean> {
            val contractIdMap = HashMap<BigInteger?, Boolean>()
            for (index in secondaryList!!.indices) {
                secondaryList[index].CONTRACT_ID?.let { contractIdMap.put(it, false) }
            }
            return contractIdMap
        }
    }

}
