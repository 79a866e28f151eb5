/*
 * Sends the user's location consent choice to the repository and passes the outcome to the view
 * model's callback. The flag is sent as 1 or 0 in a LocationConsentRequest, together with the
 * contract id stored under "contract_id" and the given source. A LocationConsentResponse goes to
 * onLocationConsentLoaded. An ErrorResponse goes to onSaveFailed unless its first error has
 * response code 111035. No callback is made while the view model's callback is null.
 */
package app.dashboard.work

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.LocationConsentRequest
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.LocationConsentResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard.DashboardViewModel

class AddOrUpdateUserConsentCoroutine(
    private val viewModel: DashboardViewModel,
    private val isConsent: Boolean,
    private val consentSource: String
) {

    suspend fun execute() {
        val contractId = viewModel.preferenceManager.getString(
            "contract_id",
            ""
        )!!
        // The repository returns an untyped result, so the when below chooses the callback by the
        // result's runtime type.
        val serviceResult = viewModel.repository.addOrUpdateUserConsent(
            LocationConsentRequest(
                if (isConsent) 1 else 0,
                null,
                contractId,
                consentSource
            )
        )
        val message = "addOrUpdateUserContent : result : " + serviceResult
        when (serviceResult) {
            is LocationConsentResponse -> {
                if (viewModel.callback != null) {
                    viewModel.callback?.onLocationConsentLoaded(serviceResult)
                }
            }

            is ErrorResponse -> {
                if (viewModel.callback != null) {
                    // Only the first entry of error is read, so an ErrorResponse with an empty
                    // error list throws IndexOutOfBoundsException here.
                    if (serviceResult.error[0].responseCode != 111035) {
                        viewModel.callback?.onSaveFailed(serviceResult)
                    }
                }
            }

            else -> {
                if (viewModel.callback != null) {
                    val response = (serviceResult as ErrorResponse)
                    if (response.error[0].responseCode != 111035) {
                        viewModel.callback?.onSaveFailed(response)
                    }
                }
            }
        }
    }
}
