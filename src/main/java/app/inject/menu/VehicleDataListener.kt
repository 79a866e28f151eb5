/*
 * Declares the callbacks a vehicle-data load reports through: separate error paths for primary and
 * secondary requests, a ListHolder result, a loaded PrimaryVehicleResponse, progress dismissal and
 * completion.
 */
package app.inject.menu

import app.base.ListHolder
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.PrimaryVehicleResponse

interface VehicleDataListener {
    fun dismissProgressIfShowing()
    fun onPrimaryError(errorResponse: ErrorResponse)
    fun onSecondaryError(errorResponse: ErrorResponse)
    fun onResultReceived(result: ListHolder)
    fun onPrimaryVehicleLoaded(vehicleCountResponse: PrimaryVehicleResponse)
    fun onFinished()
}
