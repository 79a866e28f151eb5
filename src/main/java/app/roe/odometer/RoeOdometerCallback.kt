/*
 * Receives the outcome of an enable request, either a success response or an error that may be
 * null, plus signals for when loading starts and finishes around it.
 */
package app.roe.odometer

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.roe.response.EnableRoeResponse

interface RoeOdometerCallback {
    fun onEnableRoeSuccess(response: EnableRoeResponse)
    fun onEnableRoeError(errorData: ErrorResponse?)
    fun onLoadingStarted()
    fun onLoadingFinished()
}
