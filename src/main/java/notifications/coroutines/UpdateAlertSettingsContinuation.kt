/*
 * Sends an alert settings update through the repository and passes the outcome to the target. A
 * settings response goes only to onAlertSettingsLoaded. An error response first triggers
 * onRequestStarted, then onLoadFailed, unless its first error code is 111035.
 */
package notifications.coroutines

import android.util.Log
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.settings.request.UpdateAlertSettingRequest
import com.jalnefen.suzukiconnect.global.jp.data.settings.response.AlertSettingsResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.notificationsettings.NotificationSettingsViewModel

suspend fun NotificationSettingsViewModel.updateAlertSettings(request: UpdateAlertSettingRequest) {
    val response: Any? = settingsRepository.updateAlertSettings(request)
    Log.d("MESSAGE", "updateAlertSettings : result : " + response)
    if (response is ErrorResponse) {
        // When target is null, this branch does nothing, so the error is dropped without notice.
        if (target != null) {
            target?.onRequestStarted()
            val error: ErrorResponse = response
            if (error.error[0].responseCode == 111035) {
                return
            }
            target?.onLoadFailed(error)
            return
        }
    }
    else if (response is AlertSettingsResponse) {
        if (target != null) {
            target?.onAlertSettingsLoaded(response)
        }
    }
    else {
        // A null response still triggers onRequestStarted, but no failure callback.
        if (target != null) {
            target?.onRequestStarted()
            if (response != null) {
                val error: ErrorResponse = response as ErrorResponse
                if (error.error[0].responseCode == 111035) {
                    return
                }
                target?.onLoadFailed(error)
            }
        }
    }
}
