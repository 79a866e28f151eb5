package vehicle.coroutines

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.roe.response.GetRoeResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.vehicle.VehicleDetailsViewModel
import java.math.BigInteger

suspend fun getRoeStatusCoroutine(
    viewModel: VehicleDetailsViewModel,
    vin: BigInteger
) {
    // onFinish is sent before the request and onStart after it returns.
    viewModel.target?.onFinish()
    when (val result = viewModel.repository.getRoeStatus(vin)) {
        is ErrorResponse -> {
            // With no target attached, an error produces no callback.
            if (viewModel.target != null) {
                viewModel.target?.onStart()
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
            // onStart comes before the payload callback, so the target sees them in this order.
            viewModel.target?.onStart()
            viewModel.target?.onRoeLoaded(result)
        }
        else -> {
            // A null result gets onStart here but no further callback.
            if (viewModel.target != null) {
                viewModel.target?.onStart()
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
