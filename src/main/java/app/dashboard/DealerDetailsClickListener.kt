/*
 * Handles a tap on the dealer details entry. In demo mode it fills the title and name views with
 * demo strings and navigates to the preferred-dealer destination built from demo details. It also
 * rebinds three child views to other dashboard listeners. Otherwise it needs both dealer
 * coordinates before closing the bottom sheet and calling onFallback, and shows a toast when
 * either coordinate is missing.
 */
package app.dashboard

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.component.ActionGlobalDestPreferredDealerFragment
import app.util.AppExtensions
import com.jalnefen.suzukiconnect.global.jp.data.signin.response.CallDetails
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import kotlin.jvm.internal.Ref
import suzuki.app.A017.SzkCnnctJp.R

class DealerDetailsClickListener(
    val activity: DashboardActivity,
    val titleView: TextView?,
    val nameView: TextView?,
    val firstIcon: ImageView?,
    val secondText: TextView?,
    val thirdIcon: ImageView?,
    val dealerDetails: Ref.ObjectRef<*>,
    val onFallback: (() -> Unit)?
) : View.OnClickListener {

    override fun onClick(v: View) {
        with(activity) {
            when {
                prefHelper.isDemoMode() -> {
                    titleView?.text = resources?.getString(R.string.prefer_dealer_information)
                    nameView?.text = resources?.getString(R.string.demo_preferDealer_name)
                    supportBottomSheet?.dismiss()
                    val destination = ActionGlobalDestPreferredDealerFragment(
                        AppExtensions.demoDealerDetails(this@with)
                    )
                    navController.navigate(destination)
                    dashboardSharedViewModel?.isLoading = true
                    // The views are rebound with codes 5 and 7. Code 7 is unlisted in both
                    // Dashboard listeners, so those two clicks dismiss the support bottom sheet.
                    firstIcon?.setOnClickListener(DashboardClickListener2(this@with, 5))
                    secondText?.setOnClickListener(DashboardDialogClickListener(this@with, 7))
                    thirdIcon?.setOnClickListener(DashboardMenuClickListener(this@with, 7))
                }

                else -> {
                    // dealerDetails is a mutable holder read at click time, and its element is
                    // cast to CallDetails. A null element, or a null or blank coordinate, leads to
                    // the toast.
                    val details = dealerDetails.element
                    // Needs both coordinates of the dealer
                    if (details != null &&
                        !(details as CallDetails).latitude.isNullOrBlank() &&
                        !(dealerDetails.element as CallDetails).longitude.isNullOrBlank()
                    ) {
                        supportBottomSheet?.dismiss()
                        // onFallback is optional; when it is null, the click only closes the
                        // sheet.
                        onFallback?.invoke()
                    } else {
                        Toast.makeText(
                            this@with, resources.getString(R.string.dealer_details_no_data),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }
}
