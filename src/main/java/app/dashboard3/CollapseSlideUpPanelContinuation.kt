package app.dashboard3

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardFragment

/**
 * Declared suspend, but it just collapses the dashboard activity's support sheet.
 */
internal suspend fun DashboardFragment.collapseSlideUpPanel(){
    dashboardActivity.supportBottomSheet?.behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
}
