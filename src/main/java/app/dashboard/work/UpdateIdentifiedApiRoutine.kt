package app.dashboard.work

import app.base.ListHolder
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.VehicleIdentifiedRequest
import com.jalnefen.suzukiconnect.global.jp.data.notification.Vehicle
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard.DashboardViewModel
import java.math.BigInteger

// ─── updateIdentifiedApi ──────────────────────────────────────────────────────
// Sends the contract ids of the given vehicles to the identified API and
// reports the result to the view model's callbacks.
class UpdateIdentifiedApiRoutine(
    private val viewModel: DashboardViewModel,
    private val list: ArrayList<Vehicle>
) {
    suspend fun run() {
        // onDemoStarted fires before the request; once callbacks exist, onRefresh follows on every
        // outcome.
        viewModel.target?.onDemoStarted()

        val repository = viewModel.repository

        // Build the list of BigInteger contract IDs from the vehicles
        val vehicleList = ArrayList<BigInteger>().also { ids ->
            list.forEach { ids.add(BigInteger(it.contractId)) }
        }

        val requestData = VehicleIdentifiedRequest(vehicleList)

        when (val result = repository.updateIdentifiedApi(requestData)) {
            is ListHolder -> {
                viewModel.target?.onRefresh()
                // Success is passed on as consent required, after the refresh.
                viewModel.target?.onConsentRequired(result)
            }

            is ErrorResponse -> if (viewModel.target != null) {
                viewModel.target?.onRefresh()
                // Assumes at least one error entry; an empty error list throws here.
                when (result.error[0].responseCode) {
                    // This code only refreshes, with no failure callback.
                    111035 -> {
                        // 111035 is not reported to the callbacks
                    }

                    else -> viewModel.target?.onLoadFailed(result)
                }
            }

            else -> if (viewModel.target != null) {
                viewModel.target?.onRefresh()
                if (result != null) {
                    when ((result as ErrorResponse).error[0].responseCode) {
                        111035 -> { /* not reported */ }
                        else -> viewModel.target?.onLoadFailed(result)
                    }
                }
            }
        }
    }
}
