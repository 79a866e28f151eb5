package com.jalnefen.suzukiconnect.global.jp.viewmodels.calbezo

import androidx.lifecycle.viewModelScope
import app.base.WeakRefViewModel
import app.calbezo.CalbeZoSuspendLambda
import app.dialogs.CalbeZoCallback
import kotlinx.coroutines.launch
import app.repository.PinRepository

/**
 * ViewModel responsible for managing the M-PIN verification process.
 */
class CalbeZoViewModel(val repository: PinRepository) :
    WeakRefViewModel<CalbeZoCallback>() {
    /** The digits typed so far, mirrored from the PIN field. */
    var password: String? = null
    val isDoneButtonVisible = androidx.lifecycle.MutableLiveData<Boolean>()

    /**
     * The finish callback fires before the repository call starts, so it never waits for the
     * result; when target is null it is skipped. The result reaches onVerified or onError.
     */
    fun calbeZo(mPin: String? = null, type: Int? = 0) {
        target?.onFinish()
        viewModelScope.launch {
            CalbeZoSuspendLambda(this@CalbeZoViewModel, mPin, type).verify()
        }
    }

}
