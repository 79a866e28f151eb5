/*
 * Works as a counterpart of the dashboard click listener, keyed by an action code: action 0 steps
 * the mode down, other codes close or open the fragment's sheets and dialogs, and any code above 6
 * reopens the bottom sheet scrolled to the top.
 */
package app.dashboard3

import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardFragment

class DashboardSecondaryClickListener(val fragment: DashboardFragment, val action : Int) : View.OnClickListener{
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The mode is decremented before updateMode is called, so mode 3 becomes 2 and 2
                // is applied.
                fragment.mode--
                fragment.updateMode(fragment.mode)
            }

            1 -> {
                fragment.bottomSheetDialog?.dismiss()
            }

            2 -> {
                fragment.openSupportBar()
            }

            3 -> {
                // Actions 3 and 5 do the same work: close the auto sheet and clear the status
                // message.
                fragment.autoBottomSheet?.dismiss()
                fragment.sharedViewModel?.showStatusMessage(null)
            }

            4 -> {
                fragment.alertDialog?.dismiss()
                fragment.alertDialog = null
            }

            5 -> {
                fragment.autoBottomSheet?.dismiss()
                fragment.sharedViewModel?.showStatusMessage(null)
            }

            6 -> {
                fragment.confirmDialog?.dismiss()
                fragment.confirmDialog = null
            }

            else -> {
                fragment.bottomSheetDialog?.run {
                    fragment.recyclerView?.scrollToPosition(0)
                    show()
                }

            }
        }
    }

}
