/*
 * Fetches vehicle details from the view model's repository and reports them to its optional
 * listener. The listener gets onRequestFinished before the suspending call, and progress is
 * dismissed on every outcome. A PrimaryVehicleResponse goes to onPrimaryVehicleSet, and errors go
 * to onPrimaryVehicleError unless the first entry's code is 111035. The vehicleId given to the
 * constructor is not passed to the repository call.
 */
package app.viewmodels.secondaryuser

import android.util.Log
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.PrimaryVehicleResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings.VehicleListViewModel

class VehicleDetailsCoroutine(private val viewModel: VehicleListViewModel, private val vehicleId: String) {
    suspend fun run() {
        viewModel.listener?.onRequestFinished()
        val result = viewModel.repository.getVehicleDetails()
        Log.d("MESSAGE", "getProfileDetails : result : $result")
        when (result) {
            is ErrorResponse -> {
                viewModel.listener?.dismissProgressIfShowing()

                val errorResponse = result.error[0]
                // Error code 111035 is not reported to the listener
                if (errorResponse.responseCode != 111035) {
                    viewModel.listener?.onPrimaryVehicleError(result)
                }
            }
            is PrimaryVehicleResponse -> {
                viewModel.listener?.dismissProgressIfShowing()
                viewModel.listener?.onPrimaryVehicleSet(result)
            }
            else -> {
                viewModel.listener?.dismissProgressIfShowing()
                // A null result is dropped, and no listener callback follows the dismissal.
                if (result != null) {
                    val errorResponse = (result as ErrorResponse).error[0]
                    if (errorResponse.responseCode != 111035) {
                        viewModel.listener?.onPrimaryVehicleError(result)
                    }
                }
            }
        }
    }
}
