package app.dashboard3

import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardFragment

/**
 * Declared suspend, but it just delegates to the dashboard activity.
 */
internal suspend fun DashboardFragment.collapseSlideUpPanel(){
    dashboardActivity.collapseSlideUpPanel()
}
