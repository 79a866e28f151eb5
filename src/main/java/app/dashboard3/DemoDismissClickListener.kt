/*
 * Closes the demo bottom-sheet dialog and passes null to the shared view model's
 * showStatusMessage.
 */
package app.dashboard3

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardDemoFragment

// ─── Dismiss click listener ───────────────────────────────────────────────────

class DemoDismissClickListener(
    private val index: Int,
    private val dialog: BottomSheetDialog,
    private val fragment: DashboardDemoFragment,
) : View.OnClickListener {
    /**
     * index 0 and every other index run the same two steps, dismissing first and then updating the
     * status message.
     */
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                dialog.dismiss()
                fragment.sharedViewModel?.showStatusMessage(null)
            }

            else -> {
                dialog.dismiss()
                fragment.sharedViewModel?.showStatusMessage(null)
            }
        }
    }
}
