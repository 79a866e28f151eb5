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
    // onFinish is sent before the request, and onStart after it returns.
    viewModel.target?.onFinish()
    val result = viewModel.repository.removeGuestUser(removeGuestRequest)
    a_2.l("removeGuestUser : result : ", result, "MESSAGE")
    when (result) {
        is ErrorResponse -> {
            // onStart runs even when code 111035 then suppresses the error callback.
            viewModel.target?.onStart()
            // Response code 111035 gets no error callback
            when (result.error[0].responseCode) {
                111035 -> {
                    return
                }
                else -> viewModel.target?.onGuestRemoveError(result)
            }
        }
        is RemoveGuestResponse -> {
            viewModel.target?.onStart()
            viewModel.target?.onGuestRemoved(result)
        }
        else -> {
            // A null result gets onStart but no result or error callback.
            viewModel.target?.onStart()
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
