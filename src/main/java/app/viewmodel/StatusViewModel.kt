package app.viewmodel

import androidx.lifecycle.MutableLiveData as b0_2
import app.base.WeakRefViewModel
import app.roe.odometer.RoeOdometerCallback

internal class StatusViewModel : WeakRefViewModel<RoeOdometerCallback>() {
    val visibility = b0_2<Boolean>()
    var dismissed: Boolean = false

    val message = b0_2<String>()
    var pendingMessage: String = ""

    // Driver-authentication state shared by the RoE screens.
    var todayDriverAuth: Boolean = false
    var isChangeBefore: Boolean = false
    var state_Value: Int? = null
    var state_Text: String = ""
    var text: String? = null
    var driverAuthenticationState: String = ""

    fun setDriverAuthText(value: String) {
        text = value
    }
}
