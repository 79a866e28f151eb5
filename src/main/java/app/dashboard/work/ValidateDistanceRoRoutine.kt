/*
 * Sends a distance validation request through the view model's repository and routes the outcome
 * to the view model's target: onDemoStarted first, then onRefresh, then onConsentGranted for a
 * ListHolder or onUpdateFailed for an error. Every callback uses a safe call, so a null target
 * still makes the request but reports nothing.
 */
package app.dashboard.work

import app.base.ListHolder
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.ValidateDistanceRORequest
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard.DashboardViewModel

class ValidateDistanceRoRoutine(
    private val viewModel: DashboardViewModel,
    private val validateDistanceRORequest: ValidateDistanceRORequest
) {
    suspend fun run() {
        viewModel.target?.onDemoStarted()

        when (val result = viewModel.repository.validateDistanceRo(validateDistanceRORequest)) {
            is ListHolder -> {
                viewModel.target?.onRefresh()
                viewModel.target?.onConsentGranted(result)
            }

            is ErrorResponse -> if (viewModel.target != null) {
                viewModel.target?.onRefresh()
                // Only the first error entry is checked, and code 111035 ends the run after
                // onRefresh with no failure callback.
                when (result.error[0].responseCode) {
                    111035 -> { /* not reported */ }
                    else -> viewModel.target?.onUpdateFailed(result)
                }
            }

            else -> if (viewModel.target != null) {
                viewModel.target?.onRefresh()
                if (result != null) {
                    when ((result as ErrorResponse).error[0].responseCode) {
                        111035 -> { /* not reported */ }
                        else -> viewModel.target?.onUpdateFailed(result)
                    }
                }
            }
        }
    }
}
