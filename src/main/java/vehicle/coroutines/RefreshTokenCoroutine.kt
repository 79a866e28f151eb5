/*
 * Refreshes the session token for the vehicle details screen and wraps the call in loading
 * callbacks on the view model's target. It reads the stored JWT and refresh token from preferences
 * and passes both to the use case. The result is routed by type. A token update goes to
 * onTokenUpdated. An error goes to onUpdateError unless its first error code is 111035. A null
 * result only hides loading. Every callback goes through the nullable target, so nothing is
 * delivered while it is null.
 */
package vehicle.coroutines

import androidx.fragment.app.a_2
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.response.token.TokenUpdateResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.vehicle.VehicleDetailsViewModel

suspend fun refreshTokenCoroutine(viewModel: VehicleDetailsViewModel) {
    viewModel.target?.onShowLoading()
    val jwtToken = viewModel.preferenceManager.getString("key_jwt_token", "")!!
    val existingRefreshToken = viewModel.preferenceManager.getString("refresh_token", "")!!
    val result = viewModel.useCase.refreshToken(jwtToken, existingRefreshToken, "")
    a_2.l("refreshToken : result : ", result, "MESSAGE")
    when (result) {
        is TokenUpdateResponse -> {
            // onHideLoading comes before onTokenUpdated.
            viewModel.target?.onHideLoading()
            viewModel.target?.onTokenUpdated(result)
        }
        is ErrorResponse -> {
            // onHideLoading comes before any error handling.
            viewModel.target?.onHideLoading()
            if (viewModel.target != null) {
                // Response code 111035 gets no error callback
                when (result.error[0].responseCode) {
                    111035 -> {
                        return
                    }
                    else -> viewModel.target?.onUpdateError(result)
                }
            }
        }
        else -> {
            // For non-null results in this branch, onHideLoading is sent only on the
            // error-callback path below, so code 111035 here returns with loading still shown.
            if (result == null) viewModel.target?.onHideLoading()
            // Any other non-null result is treated as an error response
            if (viewModel.target != null && result != null) {
                val response = result as ErrorResponse
                when (response.error[0].responseCode) {
                    111035 -> {
                        return
                    }
                    else -> {
                        viewModel.target?.onHideLoading()
                        viewModel.target?.onUpdateError(response)
                    }
                }
            }
        }
    }
}
