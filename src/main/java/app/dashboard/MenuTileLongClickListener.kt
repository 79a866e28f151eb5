/*
 * Handles long presses on menu tiles. Type 0 expects a DashboardActivity and switches to the menu
 * destination. Any other type expects a MenuFragment and opens call details.
 */
package app.dashboard

import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.ui.menu.MenuFragment
import suzuki.app.A017.SzkCnnctJp.R

class MenuTileLongClickListener(val target: Any, val type : Int) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        when(type) {
            0 -> {
                val context = target as DashboardActivity
                context.onNavigationItemSelected(R.id.menu)
            }
            else -> {
                val context = target as MenuFragment
                context.navigateToCallDetails()
            }
        }
        // Returning true marks the long press as handled, so no ordinary click fires after it.
        return true
    }
}
