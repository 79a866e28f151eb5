/*
 * Requests the primary vehicle details from the repository and reports the result to the
 * navigator, hiding progress in every branch before passing on either the loaded vehicle or an
 * error.
 */
package menu

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.PrimaryVehicleResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.MenuViewModel

/**
 * This function is used to get primary vehicle details
 * ------------- Update vehicle details ---------------
 */
suspend fun MenuViewModel.fetchVehicleDetails(memberId: String?) {
    // onFinished fires before the request is awaited.
    this.getNavigator()?.onFinished()
    when (val result = this.repository.getVehicleDetails()) {
        is ErrorResponse -> {
            this.getNavigator()?.dismissProgressIfShowing()
            // When the first error entry has code 111035, it is swallowed; any other code reaches
            // onPrimaryError.
            if (result.error[0].responseCode != 111035) {
                this.getNavigator()?.onPrimaryError(result)
            }
        }

        is PrimaryVehicleResponse -> {
            this.getNavigator()?.dismissProgressIfShowing()
            // Success hands the PrimaryVehicleResponse through unchanged.
            this.getNavigator()?.onPrimaryVehicleLoaded(result)
        }

        else -> {
            this.getNavigator()?.dismissProgressIfShowing()
            if (result != null && this.getNavigator() != null) {
                val response = result as ErrorResponse
                if (response.error[0].responseCode != 111035) {
                    this.getNavigator()?.onPrimaryError(response)
                }
            }
        }
    }
}
