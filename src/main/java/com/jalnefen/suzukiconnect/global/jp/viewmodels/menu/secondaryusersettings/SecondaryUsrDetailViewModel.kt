/*
 * Validates the guest's email and name as they are typed and tells the SecondUsrInviteListener
 * target whether each one passes. It also keeps the guest and contract for editing or resending an
 * invite.
 */
package com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings

import android.text.TextUtils
import app.base.WeakRefViewModel
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.SecondaryGuestUserResponse
import java.math.BigInteger
import java.util.regex.Pattern
import app.secondaryuser.SecondUsrInviteListener
import app.secondaryuser.repo.SecondUserSettingsRepository
import app.session.PrefsStore

class SecondaryUsrDetailViewModel(
    preferenceManager: PrefsStore,
    val repository: SecondUserSettingsRepository
) : WeakRefViewModel<SecondUsrInviteListener>() {

    private val TAG = "SecondaryUsrDetailViewM"

    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null

    var isEmailValid = false
    var isNameValid = false

    /** For "Edit" and "Resend" */
    var guestUserDetail: SecondaryGuestUserResponse.GuestUserDetail? = null
    var contractId: BigInteger? = null

    /** Listeners   */
    fun onEmailChanged(email: String?) {
        this.email = email?.trim()

        // Compiled again on each call.
        val emailPattern = Pattern.compile(
            "^[a-zA-Z0-9.!#\$%&'*+/=?^_`{|}~-]+" +
                "[a-zA-Z0-9!#\$%&'*+/=?^_`{|}~-]+" +
                "@[a-zA-Z0-9-]+(?:\\.[a-zA-Z0-9-]+)*$"
        )

        isEmailValid = email != null && !TextUtils.isEmpty(email) && emailPattern.matcher(email).matches()
        // The second flag is true for null or empty input, and for input that is only spaces.
        target?.setRemoteFlags(isEmailValid, TextUtils.isEmpty(this.email))
    }

    fun onNameChanged(name: String?) {
        // TextUtils.isEmpty treats null as empty, so a null or all-space name is invalid.
        isNameValid = !TextUtils.isEmpty(name?.trim())
        target?.setInviteEnabled(isNameValid)
    }
}
