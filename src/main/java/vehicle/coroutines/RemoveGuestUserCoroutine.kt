package vehicle.coroutines

import androidx.fragment.app.a_2
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.RemoveGuestRequest
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.RemoveGuestResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.vehicle.VehicleDetailsViewModel

suspend fun removeGuestUserCoroutine(
    viewModel: VehicleDetailsViewModel,
    removeGuestRequest: RemoveGuestRequest,
) {
    // onShowLoading is sent before the request, and onHideLoading after it returns.
    viewModel.target?.onShowLoading()
    val result = viewModel.repository.removeGuestUser(removeGuestRequest)
    a_2.l("removeGuestUser : result : ", result, "MESSAGE")
    when (result) {
        is ErrorResponse -> {
            // onHideLoading runs even when code 111035 then suppresses the error callback.
            viewModel.target?.onHideLoading()
            // Response code 111035 gets no error callback
            when (result.error[0].responseCode) {
                111035 -> {
                    return
                }
                else -> viewModel.target?.onGuestRemoveError(result)
            }
        }
        is RemoveGuestResponse -> {
            viewModel.target?.onHideLoading()
            viewModel.target?.onGuestRemoved(result)
        }
        else -> {
            // A null result gets onHideLoading but no result or error callback.
            viewModel.target?.onHideLoading()
            // Any other non-null result is treated as an error response
            if (result != null) {
                val response = result as ErrorResponse
                when (response.error[0].responseCode) {
                    111035 -> {
                        return
                    }
                    else -> viewModel.target?.onGuestRemoveError(response)
                }
            }
        }
    }
}
