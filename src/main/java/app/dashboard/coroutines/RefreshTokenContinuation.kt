/*
 * Refreshes the login token using the stored JWT, refresh token and email, then reports the result
 * to the view model's callback. A TokenUpdateResponse goes to onTokenUpdated. An ErrorResponse
 * goes to onError unless the first error's code is 111035. A null result produces no callback.
 */
package app.dashboard.coroutines

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.response.token.TokenUpdateResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.DashboardActivityViewModel

/**
 * Extracted from DashboardActivityViewModel
 */
suspend fun refreshTokenContinuation(model: DashboardActivityViewModel) {
            // Each stored value defaults to the empty string, so a missing preference sends an
            // empty field rather than skipping the call.
            val keyJwtToken = model.preferenceManager.getString("key_jwt_token", "")
            val result =
                model.apiRepository.refreshToken(
                    keyJwtToken!!,
                    model.preferenceManager.getString("refresh_token", "")!!,
                    model.preferenceManager.getString("email", "")!!
                )
            if (result is ErrorResponse) {
                if (model.callback != null) {
                    // A null response code is reported; only the exact code 111035 is held back.
                    if (result.error[0].responseCode == null || result.error[0].responseCode != 111035) {
                        model.callback?.onError(result)
                    }
                }
            } else if (result is TokenUpdateResponse) {
                if (model.callback != null) {
                    model.callback?.onTokenUpdated(result)
                }
            } else {
                if (model.callback != null && result != null) {
                    // A non-null result of any other type is treated as an ErrorResponse and goes
                    // through the same code filter.
                    if ((result as ErrorResponse).error[0].responseCode == null || result.error[0].responseCode != 111035) {
                        model.callback?.onError(result)
                    }
                }
            }
        }
