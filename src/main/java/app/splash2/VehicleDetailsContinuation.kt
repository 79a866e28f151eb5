/*
 * Fetches vehicle details through the view model's repository and routes the result to the view
 * model's vehicle details listener.
 */
package app.splash2

import android.util.Log
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.splash.VehicleDetailsResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.splash.SplashViewModel

class VehicleDetailsContinuation(
    val viewModel: SplashViewModel
) {
    suspend fun load() {
        val result = viewModel.repository.getVehicleDetails()
        Log.e("MESSAGE", "TC : result : $result")
        when (result) {
            is ErrorResponse -> {
                val errorCode = result.error[0].responseCode
                // Response code 111035 is dropped without notifying the listener; any other code,
                // including a null one, goes to onError.
                if (errorCode != null && errorCode == 111035) {

                } else {
                    viewModel.getVehicleDetailsListener()?.onError(result)
                }
            }

            is VehicleDetailsResponse -> {
                // With no listener set, a successful response is discarded.
                if (viewModel.getVehicleDetailsListener() != null) {
                    viewModel.getVehicleDetailsListener()!!
                        .onVehicleDetails(result)
                }
            }

            else -> {
                // A null result reaches no listener; any other result is treated as an
                // ErrorResponse with the same 111035 filter.
                if (result != null) {
                    val errorCode = (result as ErrorResponse).error[0].responseCode
                    if (errorCode != null && errorCode == 111035) {

                    } else {
                        viewModel.getVehicleDetailsListener()?.onError(result)
                    }
                }
            }
        }
    }
}
