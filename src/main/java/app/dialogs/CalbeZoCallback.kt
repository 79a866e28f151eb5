/*
 * Receives four events: refresh, finish, a CalbeZoResponse through onVerified, or an ErrorResponse
 * through onError.
 */
package app.dialogs

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.CalbeZoResponse

interface CalbeZoCallback {
    fun onRefresh()
    fun onFinish()
    fun onVerified(response: CalbeZoResponse)
    fun onError(error: ErrorResponse)
}
