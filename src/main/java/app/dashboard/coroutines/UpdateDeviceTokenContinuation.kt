/*
 * Sends a device token update to the server and reports the outcome to the view model's callback.
 * ListHolder results go to onDataLoaded. launchUpdateDeviceToken starts the same work in the view
 * model's scope.
 */
package app.dashboard.coroutines

import androidx.lifecycle.viewModelScope
import app.base.ListHolder
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.token.UpdateDeviceTokenRequest
import com.jalnefen.suzukiconnect.global.jp.viewmodels.DashboardActivityViewModel
import kotlinx.coroutines.launch

/**
 * Extracted from DashboardActivityViewModel
 */
suspend fun updateDeviceTokenContinuation(model: DashboardActivityViewModel, request: UpdateDeviceTokenRequest) {
            val result = model.apiRepository.callUpdateDeviceTokenApi(request)
            // A null result ends the call with no callback at all.
            if (result == null) {
            } else if (result is ErrorResponse)
                // Unlike the other continuations here, errors are reported without filtering on
                // response code 111035.
                model.callback?.onRequestFailed(result)
            else if (result is ListHolder) {
                if (model.callback != null) {
                    model.callback?.onDataLoaded(result)
                }
            } else
                model.callback?.onRequestFailed(result as ErrorResponse)
        }

/** Sends the device token from the view model's scope (DashboardActivity.updateFcmTokenToServer). */
fun launchUpdateDeviceToken(model: DashboardActivityViewModel, request: UpdateDeviceTokenRequest) =
    model.viewModelScope.launch { updateDeviceTokenContinuation(model, request) }
