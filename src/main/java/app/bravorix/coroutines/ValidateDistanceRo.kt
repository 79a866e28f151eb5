/*
 * Validates a distance request through the repository and reports the outcome to the target. The
 * target's loading indicator is hidden before any result is delivered. A ListHolder goes to
 * onStatusLoaded, and an ErrorResponse goes to onOperationError unless its code is filtered.
 */
package app.bravorix.coroutines

import app.base.ListHolder
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.ValidateDistanceRORequest
import com.jalnefen.suzukiconnect.global.jp.viewmodels.bravorix.BravoRixViewModel

suspend fun BravoRixViewModel.validateDistanceRo(validateDistanceRequest: ValidateDistanceRORequest) {

    if (target != null) target?.onRetry()

    val distanceRo = repository.validateDistanceRo(validateDistanceRequest)

    when (distanceRo) {
        is ListHolder -> {
            if (target != null) {

                // Loading is cleared before the status is delivered, so the target sees the
                // indicator gone first.
                target?.onHideLoading()
                target?.onStatusLoaded(distanceRo)
            }

        }
        is ErrorResponse -> {

            if (target != null) {

                // The indicator is hidden even when the error code is filtered out, so a
                // suppressed error still clears loading.
                target?.onHideLoading()

                // Response code 111035 is not reported to the target
                if (distanceRo.error[0].responseCode != 111035) {
                    target?.onOperationError(distanceRo)
                }
            }

        }
        else -> {
            if (target != null) {
                target?.onHideLoading()
                if (distanceRo != null) {
                    val errorResponse = distanceRo as ErrorResponse
                    if (errorResponse.error[0].responseCode != 111035) {
                        target?.onOperationError(errorResponse)
                    }
                }
            }
        }
    }
}
