/*
 * Handles a choice in the demo bottom sheet. It dismisses the dialog first, then launches the
 * chosen demo in the fragment's lifecycle scope: index 0 runs the door lock demo and any other
 * index runs the hazard light demo.
 */
package app.dashboard3

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardDemoFragment
import kotlinx.coroutines.launch

// ─── Selection click listener ─────────────────────────────────────────────────

class DemoSelectionClickListener(
    private val index: Int,
    private val dialog: BottomSheetDialog,
    private val fragment: DashboardDemoFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        when (index) {
            0 -> {
                // lifecycleScope cancels the demo coroutine once the fragment's lifecycle is
                // destroyed.
                fragment.lifecycleScope.launch {
                    fragment.runDemoLockDoor()
                }
            }

            else -> {
                fragment.lifecycleScope.launch {
                    fragment.runDemoHazardLight()
                }
            }
        }
    }
}
