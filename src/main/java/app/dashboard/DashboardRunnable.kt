/*
 * Runnable that, when run, hides the dashboard activity's notification view; every value of count
 * leads to the same hideNotificationView call.
 */
package app.dashboard

import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity

internal class DashboardRunnable(
    private val activity: DashboardActivity,
    private val count: Int
) : Runnable {
    override fun run() {
        when (count) {
            0 -> {
                activity.hideNotificationView()
            }

            else -> {
                activity.hideNotificationView()
            }
        }
    }

}
