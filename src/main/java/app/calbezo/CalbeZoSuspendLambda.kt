/*
 * Sends an mPin and a biometric flag to the view model's repository for validation, then reports
 * the result through the view model's navigator, which may be null. A CalbeZoResponse refreshes
 * the navigator and then passes it the response. An ErrorResponse refreshes it and passes the
 * error unless the first error's code is 111035. Any other result type triggers no callback.
 */
package app.calbezo

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.CalbeZoRequest
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.CalbeZoResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.calbezo.CalbeZoViewModel

class CalbeZoSuspendLambda(
    private val viewModel: CalbeZoViewModel,
    private val mPin: String?,
    private val bioEnabled: Int?
) {
    suspend fun verify() {
        viewModel.repository.validateMPin(
            CalbeZoRequest().apply {
                // The qualified this is needed because inside apply a bare mPin names the
                // request's own property.
                this.mPin = this@CalbeZoSuspendLambda.mPin
                bio_enabled = bioEnabled
            }
        ).apply {
            when (this) {
                is CalbeZoResponse -> {
                    viewModel.getNavigator()?.onRefresh()
                    viewModel.getNavigator()?.onVerified(this)
                }
                is ErrorResponse -> {
                    viewModel.getNavigator()?.onRefresh()
                    when (this.error[0].responseCode) {
                        111035 -> {
                            // this response code gets no error callback
                        }
                        else -> {
                            viewModel.getNavigator()?.onError(this)
                        }
                    }
                }

            }
        }
    }

}
