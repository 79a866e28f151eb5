/*
 * Handles clicks for dashboard controls, choosing the action by type: 0 and 1 switch navigation
 * destinations on the activity, 2 and any unlisted type dismiss the support bottom sheet, 3 closes
 * the no-permission dialog, and 4 closes the health check dialog.
 */
package app.dashboard

import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import suzuki.app.A017.SzkCnnctJp.R

class DashboardClickListener2(val activity: DashboardActivity, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                activity.onNavigationItemSelected(R.id.vehicleTracking)
            }
            1 -> {
                activity.onNavigationItemSelected(R.id.dashboardFragment)
            }
            2 -> {
                // Types 2 and else behave the same, so an unknown type only closes the support
                // sheet.
                val bottomSheet = activity.supportBottomSheet
                if (bottomSheet != null) {
                    bottomSheet.dismiss()
                }
            }
            3 -> {
                val dialog = activity.noPermissionDialog
                dialog?.dismiss()
                // Clearing the field after dismissing lets the activity tell that no permission
                // dialog is open, and keeps a dismissed dialog from being dismissed again.
                activity.noPermissionDialog = null
            }
            4 -> {
                activity.dismissHealthCheckDialog()
            }
            else -> {
                val bottomSheet = activity.supportBottomSheet
                if (bottomSheet != null) {
                    bottomSheet.dismiss()
                }
            }
        }
    }
}
