package app.viewmodel

import androidx.lifecycle.MutableLiveData as b0_2
import app.base.WeakRefViewModel
import app.roe.odometer.RoeOdometerCallback

internal class StatusViewModel : WeakRefViewModel<RoeOdometerCallback>() {
    val visibility = b0_2<Boolean>()
    var dismissed: Boolean = false

    val message = b0_2<String>()
    var pendingMessage: String = ""
}
