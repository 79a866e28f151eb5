/*
 * Handles clicks on the dashboard by branching on the integer `kind` fixed at construction, with
 * every branch acting on the `DashboardFragment` passed in. Kinds 0 and 1 close and forget
 * `dialog2`, then rerun the permission check. Kind 2 goes to driver authentication, and kind 3
 * closes `alertDialog`. Kind 5 copies unread flags into the notification view model before opening
 * the notification screen. Any other kind, such as the 6 that `DashboardObserver2` passes, shows
 * the bottom sheet.
 */
package app.dashboard3

import android.view.View
import androidx.navigation.Navigation
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardFragment
import java.math.BigInteger
import suzuki.app.A017.SzkCnnctJp.R

class DashboardClickListener(
    val fragment: DashboardFragment,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                fragment.dialog2?.let { mobileDialog ->
                    mobileDialog.dismiss()
                }
                // Dropping the reference means a later click will not try to dismiss a dialog that
                // is already closed.
                fragment.dialog2 = null
                // The flag is cleared before `checkPermissions` runs, so that call sees it as
                // false.
                fragment.hasCheckedPermission = false
                fragment.checkPermissions()
            }

            1 -> {
                fragment.dialog2?.let { packageIdDialog ->
                    packageIdDialog.dismiss()
                }
                fragment.dialog2 = null
                fragment.hasCheckedPermission = false
                fragment.checkPermissions()
            }

            2 -> {
                fragment.dismissDialog()
                // `requireView` throws when the fragment has no view, so navigation is skipped in
                // that case.
                if (fragment.view != null) {
                    val navHostFragment =
                        Navigation.findNavController(fragment.requireView())
                    navHostFragment.navigate(
                        R.id.action_navigationFragment_to_fragment_driver_authentication,
                        null, null
                    )
                }
                // The loading flag is reset whether or not navigation took place.
                fragment.dashboardViewModel.loadingFlag = false
            }

            3 -> {
                fragment.alertDialog?.let {
                    it.dismiss()
                }
                fragment.alertDialog = null
            }

            4 -> {
                // Nothing to do for this kind
            }

            5 -> {
                // Flags are only copied when the alert category list exists and is not empty,
                // which is what makes `it!!` below hold.
                if (fragment.dashboardViewModel.dashboardResponse?.result != null &&
                    fragment.dashboardViewModel.dashboardResponse?.result?.data?.alertCategoryModelList?.isNotEmpty() == true
                ) {
                    fragment.dashboardViewModel.dashboardResponse?.result?.data?.alertCategoryModelList.let {
                        // Every entry is checked, and category ids 1, 2 and 5 map to `flagOne`,
                        // `flagTwo` and `flagThree`. For example, a list with ids 2 and 5 updates
                        // only `flagTwo` and `flagThree`. If an id appears twice, the later entry
                        // wins, and a null `hasUnread` on a matching entry throws.
                        for (k in 0 until it!!.size) {
                            if (it[k].alertCategoryId == BigInteger.valueOf(1)) {
                                val one = it[k]
                                fragment.notificationSharedViewModel?.flagOne?.setValue(one.hasUnread!!)
                            }

                            if (it[k].alertCategoryId == BigInteger.valueOf(2)) {
                                val two = it[k]
                                fragment.notificationSharedViewModel?.flagTwo?.setValue(two.hasUnread!!)
                            }

                            if (it[k].alertCategoryId == BigInteger.valueOf(5)) {
                                val three = it[k]
                                fragment.notificationSharedViewModel?.flagThree?.setValue(three.hasUnread!!)
                            }
                        }
                    }
                }

                if (fragment.view != null) {
                    // The nav controller moves first, and then the menu selection is set so it
                    // matches the notification destination.
                    fragment.dashboardActivity.navController.navigate(R.id.notification, null, null)
                    fragment.dashboardActivity.selectMenuItem(R.id.notification)
                }
            }

            else -> {
                fragment.bottomSheetDialog?.let { bottomSheet ->
                    fragment.recyclerView?.scrollToPosition(0)
                    bottomSheet.show()
                }
            }
        }
    }

}
