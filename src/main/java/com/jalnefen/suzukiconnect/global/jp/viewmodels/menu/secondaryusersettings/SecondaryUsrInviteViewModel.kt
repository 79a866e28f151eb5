/*
 * Runs the invite screen. It checks the typed email and name, reports whether each passes to the
 * ResendInviteListener target, and sends the invite through SendInviteUserCoroutine.
 */
package com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.base.WeakRefViewModel
import java.util.regex.Pattern
import app.secondaryuser.ResendInviteListener
import app.secondaryuser.repo.SecondUserSettingsRepository
import app.session.PrefsStore
import app.viewmodels.secondaryuser.SendInviteUserCoroutine
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.SendInviteRequest
import kotlinx.coroutines.launch

class SecondaryUsrInviteViewModel(
    preferenceManager: PrefsStore,
    val repository: SecondUserSettingsRepository
) : WeakRefViewModel<ResendInviteListener>() {

    private val TAG = "SecondaryUsrInviteViewM"

    var email: String? = null
    var isEmailValid = false
    var isNameValid = false

    /** The invite screen sets itself here; it is the view model's target. */
    var onResendInviteListener: ResendInviteListener?
        get() = target
        set(value) {
            // This property and target are one reference, so setting either one replaces the
            // listener.
            target = value
        }

    fun sendInvite(request: SendInviteRequest, authTokenKey: String) {
        // Launched in viewModelScope, so the send is cancelled if the view model is cleared.
        viewModelScope.launch { SendInviteUserCoroutine(this@SecondaryUsrInviteViewModel, authTokenKey, request).run() }
    }

    /** Listener   */
    fun onEmailChanged(email: String?) {
        this.email = email?.trim()

        // Compiled again on each call.
        val emailPattern = Pattern.compile(
            "^[a-zA-Z0-9.!#\$%&'*+/=?^_`{|}~-]+" +
                "[a-zA-Z0-9!#\$%&'*+/=?^_`{|}~-]+" +
                "@[a-zA-Z0-9-]+(?:\\.[a-zA-Z0-9-]+)*$"
        )

        isEmailValid = email != null && !TextUtils.isEmpty(email) && emailPattern.matcher(email).matches()
        // The second flag is true for null input or input that is only spaces.
        target?.setRemoteFlags(isEmailValid, TextUtils.isEmpty(this.email))
    }

    fun onNameChanged(name: String?) {
        // A null or whitespace-only name disables inviting.
        isNameValid = !TextUtils.isEmpty(name?.trim())
        target?.setInviteEnabled(isNameValid)
    }
}
