/*
 * Logs the user out through the menu repository and reports the outcome through the view model's
 * callback. onComplete fires first, for every result including null. onStart follows, but only
 * when a callback is set and the result is not null. A ListHolder result is passed to
 * onDataReceived, and errors go to onFailure.
 */
package app.dashboard.coroutines

import app.base.ListHolder
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.DashboardActivityViewModel

/**
 * Extracted from DashboardActivityViewModel
 */
suspend fun logoutContinuation(model: DashboardActivityViewModel) {
            val result = model.menuRepository.logout()
            model.callback?.onComplete()
            if (result is ErrorResponse) {
                if (model.callback != null) {
                    model.callback?.onStart()
                    // Code 111035 in the first error entry suppresses onFailure, but onStart has
                    // already been called.
                    if (result.error[0].responseCode == null || result.error[0].responseCode != 111035) {
                        model.callback?.onFailure(result)
                    }
                }
            } else if (result is ListHolder) {
                if (model.callback != null) {
                    model.callback?.onStart()
                    model.callback?.onDataReceived(result)
                }
            } else {
                if (result != null && model.callback != null) {
                    model.callback?.onStart()
                    // A non-null result of any other type is cast to ErrorResponse and filtered
                    // like an error.
                    if ((result as ErrorResponse).error[0].responseCode == null || result.error[0].responseCode != 111035) {
                        model.callback?.onFailure(result)
                    }
                }
            }
        }
