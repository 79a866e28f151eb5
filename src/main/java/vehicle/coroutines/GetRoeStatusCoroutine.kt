package vehicle.coroutines

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.roe.response.GetRoeResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.vehicle.VehicleDetailsViewModel
import java.math.BigInteger

suspend fun getRoeStatusCoroutine(
    viewModel: VehicleDetailsViewModel,
    vin: BigInteger
) {
    // onShowLoading is sent before the request and onHideLoading after it returns.
    viewModel.target?.onShowLoading()
    when (val result = viewModel.repository.getRoeStatus(vin)) {
        is ErrorResponse -> {
            // With no target attached, an error produces no callback.
            if (viewModel.target != null) {
                viewModel.target?.onHideLoading()
                // Response code 111035 gets no error callback
                when (result.error[0].responseCode) {
                    111035 -> {
                        return
                    }
                    else -> viewModel.target?.onGeneralError(result)
                }
            }
        }
        is GetRoeResponse -> {
            // onHideLoading comes before the payload callback, so the target sees them in this order.
            viewModel.target?.onHideLoading()
            viewModel.target?.onRoeLoaded(result)
        }
        else -> {
            // A null result gets onHideLoading here but no further callback.
            if (viewModel.target != null) {
                viewModel.target?.onHideLoading()
                // Any other non-null result is treated as an error response
                if (result != null) {
                    val response = result as ErrorResponse
                    when (response.error[0].responseCode) {
                        111035 -> {
                            return
                        }
                        else -> viewModel.target?.onGeneralError(response)
                    }
                }
            }
        }
    }
}
