/*
 * Loads the ROE status for one roe value through the view model's repository and reports the
 * outcome to the view model's callback. Whatever the result, the progress indicator is dismissed.
 * Success goes to onRoeLoaded, and an error goes to onRoeError. If the callback is null, the
 * repository call still runs but nothing is reported.
 */
package app.roe

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.roe.response.GetRoeResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.roe.driverauthentication.DriverAuthenticationViewModel
import java.math.BigInteger

/**
 * Function sub-module for the Driver Authenticate ViewModel
 */
suspend fun driverAuthRoeStatus(DAVM : DriverAuthenticationViewModel, roe: BigInteger) {

    // onLoadEnd is signalled before the repository call starts.
    if (DAVM.callback != null) DAVM.callback?.onLoadEnd()

    // Suspends until the repository returns.
    val result = DAVM.repository.getRoeStatus(roe)

    when(result) {

        /**
         * Valid roe case
         */
        is GetRoeResponse -> {
            if (DAVM.callback != null) {
                DAVM.callback?.dismissProgressIfShowing()
                DAVM.callback?.onRoeLoaded(result)
            }
        }

        /**
         * Some error occured case
         */
        is ErrorResponse -> {
            if (DAVM.callback != null) {
                DAVM.callback?.dismissProgressIfShowing()
                // Only the first error entry is checked, and code 111035 ends the call quietly
                // once progress has been dismissed.
                if(result.error[0].responseCode != 111035) DAVM.callback?.onRoeError(result)
            }
        }

        /**
         * All other generic cases currently unknown
         */
        else -> {
            if (DAVM.callback != null) {
                DAVM.callback?.dismissProgressIfShowing()
                // When the result is null, the only effect is that progress is dismissed.
                if (result != null) {
                    if((result as ErrorResponse).error[0].responseCode != 111035) DAVM.callback?.onRoeError(result)
                }
            }
        }
    }


}
