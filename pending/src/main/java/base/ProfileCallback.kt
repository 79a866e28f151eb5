package base

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.profile.AccountSettingsResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.profile.ProfileDetailsResponse

/**
 * What ProfileViewModel reports to the profile and account deletion screens. The two screens name
 * the same events differently; each second name is where the first one arrives by default.
 */
interface ProfileCallback {
    fun showLoading()

    fun onProfileLoaded(result: ProfileDetailsResponse) = onProfileDetailsLoaded(result)
    fun onProfileDetailsLoaded(result: ProfileDetailsResponse) {}

    fun onFetchError(errorResponse: ErrorResponse) = onLoadError(errorResponse)
    fun onLoadError(errorResponse: ErrorResponse) {}

    fun onAccountSettingsLoaded(result: AccountSettingsResponse)

    fun updateDeleteButton(accountSettings: AccountSettingsResponse) = onAccountSettingsUpdated(accountSettings)
    fun onAccountSettingsUpdated(result: AccountSettingsResponse) {}

    fun onSaveError(errorResponse: ErrorResponse) = onUpdateError(errorResponse)
    fun onUpdateError(errorResponse: ErrorResponse) {}

    fun onDeleteError(result: ErrorResponse)

    fun onRequestFinished() = onUpdateComplete()
    fun onUpdateComplete() {}
}
