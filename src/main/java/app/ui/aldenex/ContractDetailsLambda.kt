/*
 * Function object that, when dealer call details exist for the stored contract id, opens the
 * preferred dealer destination with them and sets the shared isLoading flag.
 */
package app.ui.aldenex

import androidx.navigation.fragment.findNavController
import app.component.ActionGlobalDestPreferredDealerFragment
import com.jalnefen.suzukiconnect.global.jp.ui.aldenex.AldeNexFragment
import java.math.BigInteger

class ContractDetailsLambda(
    private val fragment: AldeNexFragment,
) : () -> Unit {
    override fun invoke() {
        var contractId:BigInteger?=null
        // With nothing stored, the default "0" gives contract id zero; a non-numeric value makes
        // toBigInteger throw, and a null leaves contractId null for the !! below.
        val contractIdValue = fragment.requirePreferenceManager().getString("contract_id",0.toString())
        if(contractIdValue !=null )
        {
             contractId=
            contractIdValue.toBigInteger()
        }
        if ( fragment.dashboardSharedViewModel.getDealerCallDetails(contractId!!) != null) {

            val callDetails =
                fragment.dashboardSharedViewModel.getDealerCallDetails(contractId!!)
            val actionGlobalPreferredDealerFragment =
                ActionGlobalDestPreferredDealerFragment(callDetails)
            fragment.findNavController()
                .navigate(actionGlobalPreferredDealerFragment)
             fragment.dashboardSharedViewModel.isLoading=true
        }
    }
}
