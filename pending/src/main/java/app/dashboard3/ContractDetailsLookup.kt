package app.dashboard3

import app.component.ActionGlobalDestPreferredDealerFragment
import app.util.findNavController
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardDemoFragment
import java.math.BigInteger

/**
 * Opens the preferred dealer screen with the call details for the stored contract.
 */
class ContractDetailsLookup(private val fragment: DashboardDemoFragment) : () -> Unit {
    override fun invoke() {
        val contractId = fragment.getPrefHelper().getString("contract_id", "0")
        // "0" is used when no id is stored. BigInteger throws NumberFormatException on a
        // non-numeric id.
        val bigInteger = contractId?.let { BigInteger(it) }
        val dealerDetails = fragment.sharedViewModel?.getDealerCallDetails(bigInteger)
        val action = ActionGlobalDestPreferredDealerFragment(dealerDetails)
        fragment.findNavController().navigate(action)
        fragment.sharedViewModel?.isLoading = true
    }
}
