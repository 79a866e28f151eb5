/*
 * Callback contract for setting a primary vehicle: progress and finish hooks, then either a
 * PrimaryVehicleResponse or an ErrorResponse.
 */
package app.secondaryuser

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.PrimaryVehicleResponse

interface PrimaryVehicleListener {

    fun dismissProgressIfShowing()
    fun onRequestFinished()

    fun onPrimaryVehicleSet(response: PrimaryVehicleResponse)
    fun onPrimaryVehicleError(errorResponse: ErrorResponse)
}
