package com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings

import android.text.TextUtils
import app.base.WeakRefViewModel
import java.util.regex.Pattern
import app.secondaryuser.ResendInviteListener
import app.secondaryuser.repo.SecondUserSettingsRepository
import app.session.PrefsStore

class SecondaryUsrInviteViewModel(
    preferenceManager: PrefsStore,
    val repository: SecondUserSettingsRepository
) : WeakRefViewModel<ResendInviteListener>() {

    private val TAG = "SecondaryUsrInviteViewM"

    var email: String? = null
    var isEmailValid = false
    var isNameValid = false

    /** Listener   */
    fun onEmailChanged(email: String?) {
        this.email = email?.trim()

        // Same pattern as the detail screen: at least two local characters, no dot before "@".
        val emailPattern = Pattern.compile(
            "^[a-zA-Z0-9.!#\$%&'*+/=?^_`{|}~-]+" +
                "[a-zA-Z0-9!#\$%&'*+/=?^_`{|}~-]+" +
                "@[a-zA-Z0-9-]+(?:\\.[a-zA-Z0-9-]+)*$"
        )

        // Validity is checked on the untrimmed input; only the stored copy is trimmed.
        isEmailValid = email != null && !TextUtils.isEmpty(email) && emailPattern.matcher(email).matches()
        target?.setRemoteFlags(isEmailValid, TextUtils.isEmpty(this.email))
    }

    fun onNameChanged(name: String?) {
        // Whitespace-only names count as empty.
        isNameValid = !TextUtils.isEmpty(name?.trim())
        target?.setInviteEnabled(isNameValid)
    }
}
