package app.vehicle

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.PrimaryVehicleResponse

/**
 * The loaded and error methods report the primary vehicle request outcome.
 */
interface PrimaryVehicleCallback {
    fun onStart()
    fun onFinish()
    fun onPrimaryVehicleLoaded(response: PrimaryVehicleResponse)
    fun onPrimaryVehicleError(error: ErrorResponse)
}
