/*
 * View contract for showing the health of the engine, brakes, tires and battery, each taking a
 * status that may be null, plus empty, error and progress states.
 */
package app.inject.warninglight

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.maintenance.VehicleHealthStatusResponse

interface VehicleHealthView {
    fun showEngineStatus(status: VehicleHealthStatusResponse.VehicleHealthStatus?)
    fun showBrakeStatus(status: VehicleHealthStatusResponse.VehicleHealthStatus?)
    fun showTireStatus(status: VehicleHealthStatusResponse.VehicleHealthStatus?)
    fun showBatteryStatus(status: VehicleHealthStatusResponse.VehicleHealthStatus?)
    fun showEmptyState()
    fun showError(errorMessage: ErrorResponse.Error)
    fun showProgress(progress: Int)
}
