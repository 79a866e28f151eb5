/*
 * Handles long presses on dashboard tiles. Type 0 expects a DashboardActivity and opens driving
 * history. Any other type expects a DashboardFragment and opens its support bar.
 */
package app.dashboard

import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardFragment
import suzuki.app.A017.SzkCnnctJp.R

class DashboardTileLongClickListener(val target: Any, val type: Int) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        when (type) {
            0 -> {
                val context = target as DashboardActivity
                context.onNavigationItemSelected(R.id.driving_history)
            }
            else -> {
                // A target that does not match its type makes these casts throw on the long press.
                val context = target as DashboardFragment
               context.openSupportBar()
            }
        }
        return true
    }
}
