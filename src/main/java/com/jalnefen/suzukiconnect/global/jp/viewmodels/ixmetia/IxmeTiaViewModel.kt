package com.jalnefen.suzukiconnect.global.jp.viewmodels.ixmetia

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.WeakRefViewModel
import app.ixmetia.repo.IxmeTiaRepository
import app.session.PrefsStore
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import kotlinx.coroutines.launch

/**
 * The maintenance screen's view model: asks the server whether it runs again. serverRunning gets
 * true when the check answers without an error, false when the server still refuses.
 */
class IxmeTiaViewModel(
    val preferenceManager: PrefsStore,
    private val repository: IxmeTiaRepository
) : WeakRefViewModel<Any>() {

    val serverRunning = MutableLiveData<Boolean>()

    fun checkCviStatus() {
        viewModelScope.launch {
            val result = repository.checkCviStatus(preferenceManager.getString("email", "") ?: "")
            serverRunning.value = result != null && result !is ErrorResponse
        }
    }
}
