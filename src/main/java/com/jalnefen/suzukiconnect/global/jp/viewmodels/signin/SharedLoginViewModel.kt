package com.jalnefen.suzukiconnect.global.jp.viewmodels.signin

import androidx.lifecycle.ViewModel
import com.jalnefen.suzukiconnect.global.jp.data.signin.response.UserDetails
import com.jalnefen.suzukiconnect.global.jp.data.signin.response.VehicleData

/**
 * The signed-in user and vehicles, shared by the screens of the start flow through the activity.
 * The DCM status, eCall flag and call-centre number are the first primary vehicle's.
 */
class SharedLoginViewModel : ViewModel() {
    var userDetails: UserDetails? = null
    var vehicleData: VehicleData? = null
    var isLoggedIn = false
    var isFromECall = false

    val callCenterContactNo: String?
        get() = vehicleData?.primary_vehicle_list?.firstOrNull()?.callCenterDetails?.firstOrNull()?.contactNo

    fun getDcmStatus(): String? = vehicleData?.primary_vehicle_list?.firstOrNull()?.DCM_STATUS

    /**
     * The screens take the flag as a number. Without vehicle data (the activity restored after
     * Android dropped the process, so no sign-in filled it) it is 1, set: nothing is asked from
     * data not held, and the next start reads the flag again.
     */
    fun getEcallFlag(): Int = vehicleData?.primary_vehicle_list?.firstOrNull()?.ECALL_FLAG ?: 1
}
