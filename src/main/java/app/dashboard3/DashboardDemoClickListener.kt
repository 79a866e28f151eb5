/*
 * One click listener shared by views of the demo dashboard, with kind choosing the action. Kind 0
 * raises the fan speed, 1 opens driving history, 2 opens notifications, and any other value closes
 * the loading dialog.
 */
package app.dashboard3

import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardDemoFragment
import com.jalnefen.suzukiconnect.global.jp.ui.aldenex.AldeNexFragment
import suzuki.app.A017.SzkCnnctJp.R

class DashboardDemoClickListener(private val fragment: DashboardDemoFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(kind) {
            0->{
                    // The pre-increment stores the new speed on the fragment before the dialog
                    // shows it, so a speed of 2 becomes 3 and the dialog gets 3.
                    fragment.showAcFanDialog(++fragment.fanSpeed)
            }1->{
                val activity = fragment.activity
                val navHostFragment =
                    activity?.supportFragmentManager
                        ?.findFragmentById(R.id.nav_host_fragment_container)
                val currentFragment = navHostFragment?.childFragmentManager?.fragments?.get(0)
                // Navigation is skipped only when the nav host's first child is already
                // AldeNexFragment; a null lookup passes this check and navigates.
                if (currentFragment !is AldeNexFragment) {
                    fragment.dashboardActivity.onNavigationItemSelected(R.id.driving_history)
                }
            }2->{
                if (fragment.view != null) {
                    val navController = fragment.dashboardActivity.getNavController()
                    navController.navigate(
                        R.id.notification,
                        null,
                        null
                    )
                }
            }else->{
                fragment.loadingDialog?.dismiss()
                fragment.loadingDialog = null
            }
        }
    }
}
