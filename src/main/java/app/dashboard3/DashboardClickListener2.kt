/*
 * Handles clicks on dashboard controls, with one listener class serving several buttons through an
 * action code fixed at construction. Each code works directly on the fragment's state and dialogs,
 * and any code above 6 falls to the default branch, which reopens the bottom sheet.
 */
package app.dashboard3

import android.content.Intent
import android.net.Uri
import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardFragment

class DashboardClickListener2(val fragment: DashboardFragment, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
            when (action) {
                0 -> {
                    // The stored mode is incremented first, so updateMode receives the new value;
                    // for example, mode 2 becomes 3 and 3 is applied.
                    fragment.mode++
                    fragment.updateMode(fragment.mode)
                }

                1 -> {
                    fragment.bottomSheetDialog?.dismiss()
                }

                2 -> {
                    fragment.openSupportBar()
                }

                3 -> {
                    fragment.dismissDialog()
                    // The view model flag is cleared after the dismissal so that it matches the
                    // dialog being gone.
                    fragment.dashboardViewModel.dialogShowing = false
                }

                4 -> {
                    fragment.run {
                        confirmDialog?.dismiss()
                        confirmDialog = null
                        // The confirm dialog is closed and its reference dropped before the
                        // system's app details settings page is opened through the fragment's
                        // launcher.
                        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                        val uri: Uri = Uri.fromParts("package",
                                activity?.packageName, null)
                        intent.data = uri
                        intent.putExtra("ID", 102)
                        activityLauncher.launch(intent)
                    }
                }

                5 -> {
                    fragment.alertDialog?.dismiss()
                    fragment.alertDialog = null
                }

                6 -> {
                    // acDialogView is a lateinit property; reading it while unset throws
                    fragment.acDialogView
                }

                else -> {
                    // Nothing happens when no bottom sheet exists; otherwise the list is reset to
                    // the top before the sheet shows.
                    fragment.bottomSheetDialog?.run {
                        fragment.recyclerView?.scrollToPosition(0)
                        show()
                    }

                }
            }
    }
}
