/*
 * Sends the user's location consent to the server and passes the reply to the view model's
 * callback. The contract id comes from preferences and the consent flag is sent as 1 or 0. A
 * LocationConsentResponse goes to onLocationConsent, and errors go to onServerError.
 * launchAddOrUpdateConsent runs the same work in the view model's scope, so its callers need not
 * suspend.
 */
package app.dashboard.coroutines

import androidx.lifecycle.viewModelScope
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.LocationConsentRequest
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.LocationConsentResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.DashboardActivityViewModel
import kotlinx.coroutines.launch

/**
 * Extracted from DashboardActivityViewModel
 */
suspend fun addOrUpdateConsentContinuation(model: DashboardActivityViewModel, locationConsent: Boolean, consentCode: String) {
            // A missing contract id becomes the empty string, which is then sent as is.
            val contractId = model.preferenceManager.getString("contract_id", "")
            val result = model.apiRepository.addOrUpdateUserConsent(
                LocationConsentRequest(
                    if (locationConsent) 1 else 0,
                    null,
                    contractId!!,
                    consentCode
                )
            )
            if (result is ErrorResponse) {
                if (model.callback != null) {
                    // Only the first error entry is checked: code 111035 is not reported, while a
                    // null code or any other code is.
                    if (result.error[0].responseCode == null || result.error[0].responseCode != 111035) {
                        model.callback?.onServerError(result)
                    }
                }
            } else if (result is LocationConsentResponse) {
                if (model.callback != null) {
                    model.callback?.onLocationConsent(result)
                }
            } else {
                if (model.callback != null && result != null) {
                    // A non-null result of any other type is cast to ErrorResponse and filtered
                    // the same way.
                    if ((result as ErrorResponse).error[0].responseCode == null || result.error[0].responseCode != 111035) {
                        model.callback?.onServerError(result)
                    }
                }
            }
        }

/** Sends the location consent from the view model's scope (DashboardActivity.dialNumber). */
fun launchAddOrUpdateConsent(model: DashboardActivityViewModel, locationConsent: Boolean, consentCode: String) =
    model.viewModelScope.launch { addOrUpdateConsentContinuation(model, locationConsent, consentCode) }
