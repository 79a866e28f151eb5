package com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.session.DemoModePrefs
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.DashBoardResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.BravoRixSetting
import com.jalnefen.suzukiconnect.global.jp.data.signin.response.CallDetails
import java.math.BigInteger

class DashboardSharedViewModel(
    private val prefHelper: DemoModePrefs

) : ViewModel() {
    data class DemoAcState(
        var isInitiated: Boolean = false
    )

    var isLoading = false
    var isRefreshing = false
    var dashBoardResponse: DashBoardResponse? = null
    var pendingContractId: Int? = null
    var selectedVehicleIndex: Int? = null
    var isBusy:Boolean? = false
    val titleMessage: MutableLiveData<String> = MutableLiveData()
    var isPrimaryUser = true
    /** The PIN verified in this session; blank until the user verifies it. */
    val mPin: MutableLiveData<String> = MutableLiveData()

    /** Set when biometrics are to be enabled once the PIN has been verified. */
    var enableBiometricAfterVerify = false

    /**
     * The generation ("G2.2", …) of the vehicle whose contract_id is stored, found in the dashboard
     * response as DashboardViewModel.getVinGen finds it: the primary list first, then the secondary.
     */
    val generation: String?
        get() = prefHelper.prefs.getString("contract_id", null)?.toBigIntegerOrNull()?.let { id ->
            val vehicles = dashBoardResponse?.result?.data?.vehicle_data
            vehicles?.primary_vehicle_list?.find { it.CONTRACT_ID == id }?.vinGen?.takeIf { it.isNotEmpty() }
                ?: vehicles?.secondary_vehicle_list?.find { it.CONTRACT_ID == id }?.vinGen
        }
    /** isSconnectStopped of the selected contract's vehicle, set by the menu on each load. */
    var isRemoteStarted: Int? = null
    /** Set when the menu leaves for the dealer page from the support sheet, to reopen it on return. */
    var reopenSupportSheet = false
    // Remote AC setting state
    val bravoRixSetting: MutableLiveData<BravoRixSetting> = MutableLiveData()
    val acState = DemoAcState()
    /**
     * Seeded once from isBusy at construction, so it starts false. Later changes to isBusy are not
     * pushed here.
     */
    val isActionEnabled: MutableLiveData<Boolean> = MutableLiveData(isBusy ?: false)

    val errorMessage: MutableLiveData<String> = MutableLiveData()

    val statusMessage: MutableLiveData<String> = MutableLiveData()
    /**
     * True only when neither hazard nor parked-location access is held. Role 1 or demo mode grants
     * both, so either one prevents the lock.
     */
    val isDashboardLocked: Boolean
        get() = !hasHazardPermission() && !hasParkedLocationPermission()

    /**
     * Selects the AC value based on the hazard and parked location permissions
     * and the engine state.
     *
     * @param retrievedValue Returned when neither permission is held, when only the hazard
     * permission is held and the engine is running, or when only the parked location
     * permission is held and the engine is not running
     * @param notRetrievedValue Returned in all other cases
     * @param isRunning Whether the engine is currently running
     */
    fun selectAcValue(retrievedValue: Int, notRetrievedValue: Int, isRunning: Boolean): Int {
        // When locked, retrievedValue is returned whatever the engine state.
        if (isDashboardLocked) {
            return retrievedValue
        }

        val hasHazard = hasHazardPermission()
        val hasParked = hasParkedLocationPermission()

        return if (hasHazard && !hasParked) {
            if (isRunning) retrievedValue else notRetrievedValue
        } else if (hasParked && !hasHazard) {
            if (!isRunning) retrievedValue else notRetrievedValue
        } else {
            // Reached only when both permissions are held, for example with role 1 or in demo
            // mode, so those cases always get notRetrievedValue.
            notRetrievedValue
        }
    }

    // Role IDs checked by the permission functions
    var roleIds = arrayListOf<Int>()

    fun showStatusMessage(message: String?) {
        statusMessage.value = message
    }

    /**
     * Each permission comes from its own role ID, from role 1, or from demo mode. Example: roleIds
     * [5] grants only parked location, so selectAcValue(a, b, false) returns a.
     */
    fun hasHazardPermission() = (roleIds.contains(9) || roleIds.contains(1) || prefHelper.isDemoMode())

    fun hasAcOperationsPermission() = (roleIds.contains(6) || roleIds.contains(1) || prefHelper.isDemoMode())

    fun hasParkedLocationPermission() = (roleIds.contains(5) || roleIds.contains(1) || prefHelper.isDemoMode())

    fun hasCarLockPermission() = (roleIds.contains(8) || roleIds.contains(1) || prefHelper.isDemoMode())

    fun hasAldeNexPermission() = (roleIds.contains(3) || roleIds.contains(1) || prefHelper.isDemoMode())

    var vehicleNickname: String? = null

    var selectedVehicleName: String? = null

    /**
     * Retrieves the call center contact number for a specific contract
     * @param contractId The contract ID to look up call center for
     * @return The call center contact number, or null if not found
     */
    fun getCallCenterContactNo(contractId: BigInteger): String? {
        // Find the vehicle in the current dashboard response for this contract
        var callDetails = dashBoardResponse?.result?.data?.vehicle_data?.primary_vehicle_list?.firstOrNull {
            // BigInteger == compares by value, so the first vehicle with an equal contract ID
            // matches. No response or no match gives null.
            it.CONTRACT_ID == contractId
        }?.callCenterDetails

        // Only the first call center entry is used, and an empty list gives null.
        return if (callDetails != null && callDetails.size > 0) {
            callDetails[0]?.contactNo
        } else null
    }

    /**
     * Retrieves the dealer call details for a specific contract
     * @param contractId The contract ID to look up dealer information for
     * @return The dealer CallDetails object, or null if not found
     */
    fun getDealerCallDetails(contractId: BigInteger?): CallDetails? {
        // Find the vehicle in the current dashboard response for this contract
        var dealerDetails = dashBoardResponse?.result?.data?.vehicle_data?.primary_vehicle_list?.firstOrNull {
            it.CONTRACT_ID == contractId
        }?.dealerDetails

        // Returns the whole first dealer entry, which may itself be null.
        return if (dealerDetails != null && dealerDetails.size > 0) {
            dealerDetails[0]
        } else {
            null
        }
    }

    /**
     * Retrieves the dealer contact number for a specific contract
     * @param contractId The contract ID to look up dealer contact for
     * @return The dealer contact number, or null if not found
     */
    fun getDealerContactNo(contractId: BigInteger): String? {
        // Find the vehicle in the current dashboard response for this contract
        var dealerDetails = dashBoardResponse?.result?.data?.vehicle_data?.primary_vehicle_list?.firstOrNull {
            it.CONTRACT_ID == contractId
        }?.dealerDetails

        // Same lookup as getDealerCallDetails, narrowed to the first entry's contact number.
        return if (dealerDetails != null && dealerDetails.size > 0) {
            dealerDetails[0]?.contactNo
        } else {
            null
        }
    }

    // Role ID storage - these are used to determine what features the user can access
    // Role IDs: 6=A/C, 5=PL, 3=DH, 8=CL, 9=HL, 1=All Remote

}
