/*
 * Loads the user's profile and account settings through ProfileRepository and passes each outcome
 * to the ProfileListener held as callback; it also submits account deletion requests. Successful
 * profiles are also kept in a state flow that other screens collect. The two fetch methods launch
 * in viewModelScope, while deleteAccount suspends, so its caller picks the scope.
 */
package com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.profile

import androidx.constraintlayout.widget.i_2
import androidx.lifecycle.viewModelScope
import app.base.WeakRefViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.menu.repo.ProfileRepository
import profile.ProfileListener
import app.session.DemoModePrefs
import app.session.PrefsStore
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.profile.AccountSettingsResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.profile.ProfileDetailsResponse

class ProfileViewModel(
    private val repository: ProfileRepository,
    private val preferenceManager: PrefsStore,
    prefHelper: DemoModePrefs
) : WeakRefViewModel<ProfileListener>() {

    /**
     * Starts at i_2.y. As a StateFlow it does not emit a value equal to the current one, so
     * fetching an identical profile again gives collectors nothing new.
     */
    private val uiState = MutableStateFlow(i_2.y)

    /** Each profile the server returns, for the screens that wait on it (the remote PIN check). */
    val profileResponseFlow: Flow<Any> get() = uiState.filterNotNull()

    /**
     * Only the fallback branch calls onRequestFinished here; a profile or an error reaches the
     * listener through its own callback instead.
     */
    fun fetchProfileDetails() {
        viewModelScope.launch {
            when (val result = repository.getProfileDetails()) {
                is ProfileDetailsResponse -> {
                    uiState.value = result
                    callback?.onProfileLoaded(result)
                }
                is ErrorResponse -> callback?.onFetchError(result)
                else -> callback?.onRequestFinished()
            }
        }
    }

    fun fetchAccountSettings() {
        viewModelScope.launch {
            when (val result = repository.getAccountStatus()) {
                is AccountSettingsResponse -> {
                    // Both callbacks receive the same settings object, in this order.
                    callback?.onAccountSettingsLoaded(result)
                    callback?.updateDeleteButton(result)
                }
                is ErrorResponse -> callback?.onFetchError(result)
            }
            // Reached after success, error or any other result alike.
            callback?.onRequestFinished()
        }
    }

    /**
     * Asks the server to delete the account; once it accepts, the account's settings are read
     * again so the screen shows the request's new status.
     */
    suspend fun deleteAccount() {
        // If the re-read after an accepted request fails or returns another type, the button is
        // left unchanged.
        when (val result = repository.makeAccountDeletionRequest()) {
            is ErrorResponse -> callback?.onDeleteError(result)
            // A null result triggers no callback except the finish call below.
            null -> {}
            else -> (repository.getAccountStatus() as? AccountSettingsResponse)?.let { callback?.updateDeleteButton(it) }
        }
        callback?.onRequestFinished()
    }
}
