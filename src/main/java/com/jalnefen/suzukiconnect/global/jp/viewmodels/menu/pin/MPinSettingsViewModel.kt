/*
 * Runs the biometric update for a SettingsCallback target: it reads the r_key string from
 * PrefsStore with an empty default and passes it to PinRepository.updateBiometric in
 * viewModelScope. A ListHolder result goes to onSuccess and an ErrorResponse goes to onError.
 */
package com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.pin

import androidx.lifecycle.viewModelScope
import app.base.ListHolder
import app.base.WeakRefViewModel
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import kotlinx.coroutines.launch
import app.session.PrefsStore
import fragment.SettingsCallback
import app.repository.PinRepository

class MPinSettingsViewModel(val repository: PinRepository, val preferenceManager: PrefsStore) :
    WeakRefViewModel<SettingsCallback>() {

    /** Fetches the remote key for the stored r_key once biometrics are turned on. */
    fun setupPin() {
        viewModelScope.launch {
            // Any other result type, or a null target, leaves the callback uncalled.
            when (val result = repository.updateBiometric(preferenceManager.getString("r_key", ""))) {
                is ListHolder -> target?.onSuccess(result)
                is ErrorResponse -> target?.onError(result)
            }
        }
    }
}
