/*
 * Holds the guest user and contract being edited. Resend requests go to ResendInviteUserJob, which
 * is given this view model itself.
 */
package com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings

import app.base.WeakRefViewModel
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.SecondaryGuestUserResponse
import java.math.BigInteger
import app.secondaryuser.SecondaryUserResendCallback
import app.secondaryuser.repo.SecondUserSettingsRepository
import app.session.PrefsStore
import app.viewmodels.secondaryuser.ResendInviteUserJob
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.ResendInviteRequest

class SecondaryUserDetailsEditViewModel(
    preferenceManager: PrefsStore,
    val repository: SecondUserSettingsRepository
) : WeakRefViewModel<SecondaryUserResendCallback>() {

    /** For "Edit" and "Resend"  */
    var guestUserDetail: SecondaryGuestUserResponse.GuestUserDetail? = null
    /**
     * Null until a screen assigns it.
     */
    var contractId: BigInteger? = null

    /**
     * Suspends until the job's execute returns, so the caller chooses the coroutine scope.
     */
    suspend fun resendInvite(authToken: String, request: ResendInviteRequest) {
        ResendInviteUserJob(this, authToken, request).execute()
    }
}
