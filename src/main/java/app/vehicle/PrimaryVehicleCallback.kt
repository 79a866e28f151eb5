package app.vehicle

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.PrimaryVehicleResponse

/**
 * The loaded and error methods report the primary vehicle request outcome.
 */
interface PrimaryVehicleCallback {
    /** The request returned; the loading indicator goes. */
    fun hideLoading()
    /** A request is about to be sent; the loading indicator shows. */
    fun showLoading()
    fun onPrimaryVehicleLoaded(response: PrimaryVehicleResponse)
    fun onPrimaryVehicleError(error: ErrorResponse)
}
