/*
 * Repeatedly starts a vehicle-details fetch in the view model's own scope and waits a minute
 * between starts, stopping once the caller's scope is cancelled.
 */
package app.tracking.coroutines

import androidx.lifecycle.viewModelScope

import com.jalnefen.suzukiconnect.global.jp.viewmodels.vehicleTracking.LocationSharingViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class CallGetSvtApiSuspendLambda(
    private val viewModel: LocationSharingViewModel
) {

    suspend fun execute(scope: CoroutineScope) {
        while (scope.isActive) {
            // Each launch overwrites lastJob, so it references only the newest fetch, and the loop
            // never waits for that fetch to finish.
            viewModel.lastJob = viewModel.viewModelScope.launch {
                GetSvtDetailsSuspendLambda(viewModel).execute(this)
            }

            delay(60_000)
        }
    }
}
