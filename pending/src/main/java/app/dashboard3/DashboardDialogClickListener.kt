package app.dashboard3

import android.view.View
import androidx.activity.m_2
import ba.e_2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardFragment

class DashboardDialogClickListener(
    val dialog: BottomSheetDialog,
    val fragment: DashboardFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The bottom sheet is dismissed for every action. Action 0 clears the status message, and
        // any other value takes the else branch.
        dialog.dismiss()
        when (action) {
            0 -> {
                fragment.sharedViewModel?.showStatusMessage(null)
            }

            else -> {
                e_2.f(
                    m_2.getLifecycleScope(fragment), null,
                    DashboardCheckAction(fragment, null), 3
                )
            }
        }
    }
}
