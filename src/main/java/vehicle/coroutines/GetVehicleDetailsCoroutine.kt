package vehicle.coroutines

import androidx.fragment.app.a_2
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.PrimaryVehicleResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.vehicle.VehicleSettingsVehicleListViewModel

suspend fun getVehicleDetailsCoroutine(viewModel: VehicleSettingsVehicleListViewModel, vin: String) {
    // showLoading is sent before the request, and hideLoading after it returns.
    viewModel.target?.showLoading()
    val result = viewModel.repository.getVehicleDetails()
    a_2.l("getProfileDetails : result : ", result, "MESSAGE")
    when (result) {
        is ErrorResponse -> {
            // hideLoading runs even when code 111035 then suppresses the error callback.
            viewModel.target?.hideLoading()
            // Response code 111035 gets no error callback
            when (result.error[0].responseCode) {
                111035 -> {
                    return
                }
                else -> viewModel.target?.onPrimaryVehicleError(result)
            }
        }
        is PrimaryVehicleResponse -> {
            viewModel.target?.hideLoading()
            viewModel.target?.onPrimaryVehicleLoaded(result)
        }
        else -> {
            // A null result gets hideLoading but no result or error callback.
            viewModel.target?.hideLoading()
            // Any other non-null result is treated as an error response
            if (result != null) {
                val response = result as ErrorResponse
                when (response.error[0].responseCode) {
                    111035 -> {
                        return
                    }
                    else -> viewModel.target?.onPrimaryVehicleError(response)
                }
            }
        }
    }
}
