/*
 * Fetches alert settings for an account through the repository and reports the result to the
 * target. The target first gets onRequestFinished. An error response then goes to onSaveFailed and
 * a settings response to onAlertSettingsSaved, each followed by onRequestStarted.
 */
package notifications.coroutines

import android.util.Log
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.settings.response.AlertSettingsResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.notificationsettings.NotificationSettingsViewModel
import java.math.BigInteger

suspend fun NotificationSettingsViewModel.getAlertSettings(accountId: BigInteger?) {
    // A null accountId throws here, before any request is made.
    val response: Any? = settingsRepository.getAlertSettings(accountId!!)
    target?.onRequestFinished()
    val TAG = this.className
    Log.d("MESSAGE", "getAlertSettings : result : $response")
    if (response is ErrorResponse) {
        // A response whose first error has this code stops here, so the target gets no failure
        // callback.
        if (response.error[0].responseCode == 111035) {
            return
        }
        if (target != null) {
            target?.onSaveFailed(response)
            target?.onRequestStarted()
        }
    }
    else if (response is AlertSettingsResponse) {
        if (target != null) {
            target?.onAlertSettingsSaved(response)
            target?.onRequestStarted()
        }
    } else if (response != null) {
        val error: ErrorResponse = response as ErrorResponse
        if (error.error[0].responseCode == 111035) {
            return
        }
        if (target != null) {
            target?.onSaveFailed(error)
            target?.onRequestStarted()
        }
    }
}
