package com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.profile

import androidx.constraintlayout.widget.i_2
import app.base.WeakRefViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import app.menu.repo.ProfileRepository
import profile.ProfileListener
import app.session.DemoModePrefs
import app.session.PrefsStore

class ProfileViewModel(
    private val repository: ProfileRepository,
    private val preferenceManager: PrefsStore,
    prefHelper: DemoModePrefs
) : WeakRefViewModel<ProfileListener>() {

    /**
     * Screen state starts from i_2.y; it is private, so only this class can change it.
     */
    private val uiState = MutableStateFlow(i_2.y)
}
