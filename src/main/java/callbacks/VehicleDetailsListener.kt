/*
 * Callback pair that receives either a VehicleDetailsResponse on success or an ErrorResponse on
 * failure.
 */
package callbacks

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.splash.VehicleDetailsResponse

interface VehicleDetailsListener {
    fun onVehicleDetails(response: VehicleDetailsResponse)
    fun onError(error: ErrorResponse)
}
