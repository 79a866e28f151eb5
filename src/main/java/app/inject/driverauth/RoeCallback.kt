/*
 * Callback contract that delivers a loaded GetRoeResponse or an ErrorResponse, along with load-end
 * and progress-dismissal signals.
 */
package app.inject.driverauth

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.roe.response.GetRoeResponse

interface RoeCallback {
    fun onRoeLoaded(response: GetRoeResponse)
    fun onRoeError(error: ErrorResponse)
    fun onLoadEnd()
    fun dismissProgressIfShowing()
}
