/*
 * Receives a settings result: a ListHolder on success, or an ErrorResponse.
 */
package fragment

import app.base.ListHolder
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse

interface SettingsCallback {
    fun onSuccess(settingsList: ListHolder)
    fun onError(errorResponse: ErrorResponse)
}
