/*
 * Callback contract with start and finish hooks for loading, plus one callback each for a loaded
 * response, driver report, vehicle list, text message or ErrorResponse.
 */
package app.ui.aldenex

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.aldenex.AldeNexResponse

interface AldeNexListener {
    fun onLoadingStarted()
    fun onLoadingFinished()

    fun onAldeNexLoaded(response: AldeNexResponse)
    fun onError(error: ErrorResponse)
    fun onVehiclesLoaded(vehicles: ArrayList<*>)
    fun onMessage(message: String)
    fun onDriverReportLoaded(driverReport: AldeNexResponse.DriverReportModel)
}
