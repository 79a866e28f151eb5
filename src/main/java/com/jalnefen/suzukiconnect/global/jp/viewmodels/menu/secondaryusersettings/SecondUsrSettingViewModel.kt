package com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings

import androidx.lifecycle.viewModelScope
import app.base.WeakRefViewModel
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.SecondaryGuestUserResponse
import java.math.BigInteger
import kotlinx.coroutines.launch
import app.secondaryuser.SecondaryGuestListener
import app.viewmodels.secondaryuser.GuestUserDetailJob
import app.secondaryuser.repo.SecondUserSettingsRepository
import app.session.DemoModePrefs

class SecondUsrSettingViewModel(
    prefHelper: DemoModePrefs,
    val repository: SecondUserSettingsRepository
) : WeakRefViewModel<SecondaryGuestListener>() {

    private val TAG = "SecondUsrSettingViewMod"

    private val MAX_GUEST_COUNT = 4

    /**
     * Null until set; loadGuestUsers hands its result to the listener.
     */
    var guestUser: List<SecondaryGuestUserResponse.GuestUserDetail>? = null

    /** The most guests one contract may invite. */
    val maxCount: Int
        get() = MAX_GUEST_COUNT

    /** To populate the invited users initially */
    fun loadGuestUsers(loginId: String?, contractID: BigInteger) {
        // The fetch runs asynchronously; the listener hears the result.
        viewModelScope.launch {
            GuestUserDetailJob(this@SecondUsrSettingViewModel, loginId ?: "", contractID).execute()
        }
    }
}
