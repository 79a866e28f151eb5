package com.jalnefen.suzukiconnect.global.jp.viewmodels.sollarix

import androidx.lifecycle.viewModelScope
import app.base.WeakRefViewModel
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.lorlalio.LorlaLioRequest
import com.jalnefen.suzukiconnect.global.jp.data.lorlalio.SetMPinResponse
import com.jalnefen.suzukiconnect.global.jp.data.mpin.SollaRixRequest
import com.jalnefen.suzukiconnect.global.jp.data.mpin.SollaRixResponse
import kotlinx.coroutines.launch
import app.repository.PinRepository
import app.sollarix.SollaRixCallback
import app.session.PrefsStore

/**
 * Typed on SollaRixCallback. The repository is private, while preferenceManager is public.
 */
class SollaRixViewModel(private  val repository: PinRepository,
                         val preferenceManager: PrefsStore
) : WeakRefViewModel<SollaRixCallback>() {
    /**
     * Stays null until a PIN is assigned.
     */
    var mPin: String?= null

    /**
     * Sends the entered PIN: with no password key it sets a new PIN (state goes as rpin_required),
     * with one it resets the PIN. The result reaches the callback; error code 111035 gets none.
     */
    fun getPublicKey(pin: String, state: Int, pwdKey: String) {
        viewModelScope.launch { sendPin(pin, state, pwdKey, true) }
    }

    suspend fun sendPin(pin: String, state: Int, pwdKey: String?, sendKey: Boolean) {
        mPin = pin
        callback?.showLoading()
        val response = if (pwdKey.isNullOrEmpty()) repository.setMPin(LorlaLioRequest(pin, pin, state))
            else repository.sollaRix(SollaRixRequest(pwdKey, pin, pin, sendKey))
        callback?.hideLoading()
        when (response) {
            is SetMPinResponse -> callback?.onSetMPinResponse(response)
            is SollaRixResponse -> callback?.onSollaRixResponse(response)
            is ErrorResponse -> if (response.error.firstOrNull()?.responseCode != 111035) callback?.onError(response)
        }
    }
}
