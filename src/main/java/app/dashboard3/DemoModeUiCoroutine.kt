/*
 * Replays a pending demo AC operation. While the activity's demo state is pending, it shows a
 * loading message, waits 4 seconds, reloads settings, clears the pending flag and posts a
 * notification. Both paths end with toggleSwitchState.
 */
package app.dashboard3

import common.createNotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardFragment
import dagger.hilt.android.internal.managers.ViewComponentManager
import kotlinx.coroutines.delay
import suzuki.app.A017.SzkCnnctJp.R

internal suspend fun DashboardFragment.runDemoModeUi() {
    if (dashboardActivity.getDemoState().isPending) {
        mDashboardFragmentBinding.acIcon.isClickable = false
        // The loading text comes from the demo state's acState, whereas the notification text
        // below comes from dashboardViewModel.acState.
        if (dashboardActivity.getDemoState().acState == "0") {
            showBravoRixLoading("REMOTE AC PENDING ON OPERATIONS")
        } else {
            showBravoRixLoading("REMOTE AC PENDING OFF OPERATIONS")
        }
        updateDemoStatus(false)

        delay(4000)

        loadBravoRixSettings()
        mDashboardFragmentBinding.acIcon.isClickable = true
        mDashboardFragmentBinding.acIcon.clearAnimation()

        // Clearing this after the wait lets the next call go straight to toggleSwitchState.
        dashboardActivity.getDemoState().isPending = false

        // The AC-on description is used for any value other than "0".
        val desc = if (dashboardViewModel.acState != "0") {
            context?.resources?.getString(R.string.demo_remote_AcOn_desc)
        } else {
            context?.resources?.getString(R.string.demo_remote_AcOff_desc)
        }

        context?.let {
            showNotification(createNotificationMessage(it as ViewComponentManager.FragmentContextWrapper, desc!!))
        }
        toggleSwitchState()
    } else {
        toggleSwitchState()
    }
}
