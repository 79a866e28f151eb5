/*
 * Forwards a long click to its fragment: kind 0 opens the dashboard's support bar, and any other
 * kind navigates to call details on the menu screen. The owner is cast for each kind, so a
 * mismatched pair throws. Every branch consumes the event by returning true.
 */
package app.dashboard3

import android.view.View
import app.base.BaseBindingFragment
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.MenuFragment

/**
 * Long click handler shared by the dashboard and the menu screens.
 */
class LongClickHandler(
    private val owner: BaseBindingFragment<*, *>,
    private val kind: Int
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        when (kind) {
            0 -> {
                owner as DashboardFragment
                owner.openSupportBar()
                return true
            }

            else -> {
                owner as MenuFragment
                owner.navigateToCallDetails()
                return true
            }
        }
    }
}
