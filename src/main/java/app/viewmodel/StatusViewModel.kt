/*
 * Holds observable visibility and message values for a status view, plus plain fields describing
 * driver-authentication state, on a WeakRefViewModel typed to RoeOdometerCallback.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base.WeakRefViewModel
import app.roe.odometer.RoeOdometerCallback

internal class StatusViewModel : WeakRefViewModel<RoeOdometerCallback>() {
    val visibility = MutableLiveData<Boolean>()
    var dismissed: Boolean = false

    val message = MutableLiveData<String>()
    /**
     * A plain field: setting it does not update the observed message.
     */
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
