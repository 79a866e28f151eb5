/*
 * Turns a long press on dashboard controls into a navigation switch: type 0 opens vehicle
 * tracking, and every other type opens the dashboard.
 */
package app.dashboard

import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import suzuki.app.A017.SzkCnnctJp.R

class DashboardLongClickListener(val activity: DashboardActivity, val type: Int) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        when(type) {
            0 ->
              activity.onNavigationItemSelected(R.id.vehicleTracking)
            else -> activity.onNavigationItemSelected(R.id.dashboardFragment)
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        return true
    }
}
