/*
 * Receives the results of loading and saving alert settings: start and finish signals around a
 * request, the loaded or saved response, or a possibly null error response on failure.
 */
package app.notificationsettings

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.settings.response.AlertSettingsResponse

interface AlertSettingsCallback {
    fun onAlertSettingsLoaded(response: AlertSettingsResponse?)
    fun onRequestStarted()
    fun onRequestFinished()
    fun onLoadFailed(errorResponse: ErrorResponse?)
    fun onSaveFailed(errorResponse: ErrorResponse?)
    fun onAlertSettingsSaved(response: AlertSettingsResponse?)
}
