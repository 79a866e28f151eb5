/*
 * Looks up dealer call details for the stored contract id, navigates to the preferred-dealer
 * screen with them, and then marks the shared view model as loading.
 */
package app.dashboard3

import app.component.ActionGlobalDestPreferredDealerFragment
import androidx.navigation.fragment.findNavController
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardDemoFragment
import java.math.BigInteger

class ContractDetailsLookup(private val fragment: DashboardDemoFragment) : () -> Unit {
    override fun invoke() {
        val contractId = fragment.preferenceManager.getString("contract_id", "0")
        // The preference falls back to "0" when unset, and BigInteger throws if the stored text is
        // not a decimal number.
        val bigInteger = contractId?.let { BigInteger(it) }
        // When sharedViewModel is null, the navigation action is built with null dealer details.
        val dealerDetails = bigInteger?.let { fragment.sharedViewModel?.getDealerCallDetails(it) }
        val action = ActionGlobalDestPreferredDealerFragment(dealerDetails)
        fragment.findNavController().navigate(action)
        fragment.sharedViewModel?.isLoading = true
    }
}
