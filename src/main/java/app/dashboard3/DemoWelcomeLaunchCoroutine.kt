/*
 * In demo mode, shows the welcome demo dialog on the main thread after a 100 ms delay, at most
 * once, tracked by a boolean preference.
 */
package app.dashboard3

import androidx.activity.m_2
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun DashboardFragment.runDemoWelcomeLaunch() {
    withContext(Dispatchers.Main) {
        delay(100)
        if (prefHelper.isDemoMode() && prefHelper.prefs.getBoolean(
                "is welcome demo", false
            ).not()
        ) {
            m_2.showWelcomeDemoMode(requireContext())
            // Setting the flag after the dialog makes every later call skip it, and apply saves it
            // asynchronously.
            prefHelper.prefs.edit().putBoolean("is welcome demo", true).apply()
        }
    }
}
