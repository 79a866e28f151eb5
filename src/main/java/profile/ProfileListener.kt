/*
 * The methods separate a request's progress (start, finish) from its results (profile details,
 * account settings) and its failures. Each kind of failure has its own method, so a screen can
 * tell fetch, save and delete errors apart.
 */
package profile

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.profile.AccountSettingsResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.profile.ProfileDetailsResponse

/**
 * Callbacks of ProfileViewModel to the profile and account-deletion screens.
 */
interface ProfileListener {
    fun showLoading()
    fun onRequestFinished()
    fun onProfileLoaded(result: ProfileDetailsResponse)
    fun onFetchError(errorResponse: ErrorResponse)
    /**
     * Gets the same settings type as onAccountSettingsLoaded, but only to set the delete button's
     * state.
     */
    fun updateDeleteButton(accountSettings: AccountSettingsResponse)
    fun onAccountSettingsLoaded(result: AccountSettingsResponse)
    fun onSaveError(errorResponse: ErrorResponse)
    fun onDeleteError(errorResponse: ErrorResponse)
}
