/*
 * Handles a button inside a dashboard bottom sheet: the sheet is always dismissed first, then
 * action 0 clears the status message and every other action launches DashboardCheckAction in the
 * fragment's lifecycle scope.
 */
package app.dashboard3

import android.view.View
import androidx.activity.m_2
import kotlinx.coroutines.launch
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardFragment

class DashboardDialogClickListener(
    val dialog: BottomSheetDialog,
    val fragment: DashboardFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss()
        when (action) {
            0 -> {
                fragment.sharedViewModel?.showStatusMessage(null)
            }

            else -> {
                m_2.getLifecycleScope(fragment).launch(
                    block = DashboardCheckAction(fragment, null)
                )
            }
        }
    }
}
