/*
 * Handles a contract tap on the dashboard: it posts true to flagFour, closes the health-check
 * dialog, stores the contract id only when it is non-zero and differs from the saved one, and then
 * opens the warning-light screen.
 */
package app.dashboard

import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import java.math.BigInteger
import suzuki.app.A017.SzkCnnctJp.R

class ContractClickListener(
    val activity: DashboardActivity,
    index: Int,
    val contractId: BigInteger
) : View.OnClickListener {

    override fun onClick(v: View) {
        with(activity) {
            notificationSharedViewModel.flagFour.postValue(true)
            dismissHealthCheckDialog()
            // Remember a non-zero contract id if it differs from the stored one
            if (contractId != BigInteger.ZERO &&
                contractId.toString() !=
                preferenceManager.getString("contract_id", "")
            ) {
                // A zero id never overwrites the stored "contract_id".
                preferenceManager.putString("contract_id", contractId.toString())
            }
            navController.navigate(R.id.warning_light_fragment, null, null)
        }
    }
}
