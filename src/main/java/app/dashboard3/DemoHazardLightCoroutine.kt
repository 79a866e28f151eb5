/*
 * Simulates hazard lights in demo mode, using dashboardViewModel.lastUpdatedTime and the
 * activity's demo hazardState as the on/off flag. Switching on also schedules an automatic
 * switch-off 27.5 seconds later, and a file-level session counter decides whether that switch-off
 * still runs.
 */
package app.dashboard3

import common.createNotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardDemoFragment
import dagger.hilt.android.internal.managers.ViewComponentManager
import kotlinx.coroutines.delay

/**
 * Shared by every call in the process, and each switch-on takes the next number.
 */
private var demoHazardSession = 0

internal suspend fun DashboardDemoFragment.runDemoHazardLight() {
    showRequestCompletedDialog()
    fragmentBinding.hazardLight.isClickable = false
    delay(600L)
    if (dashboardViewModel.lastUpdatedTime != "0") {
        updateProcessingStatus("hazard_off")
        delay(4000)
        context?.let { showNotification(createNotificationMessage(it as ViewComponentManager.FragmentContextWrapper, null)) }
        dashboardViewModel.lastUpdatedTime = "0"
        dashboardActivity.getDemoState().hazardState = "0"
        sendHazardCommand("0", "", "")
        fragmentBinding.hazardLight.isClickable = true
    } else {
        updateProcessingStatus("hazard_on")
        // Example: a switch-on takes session 1 and a second switch-on takes session 2, so when the
        // first wakes from its long delay it sees 1 != 2 and returns without touching state.
        val session = ++demoHazardSession
        delay(4000)
        context?.let { showNotification(createNotificationMessage(it as ViewComponentManager.FragmentContextWrapper, null)) }
        dashboardViewModel.lastUpdatedTime = "1"
        dashboardActivity.getDemoState().hazardState = "1"
        sendHazardCommand("1", "", "")
        fragmentBinding.hazardLight.isClickable = true
        // In demo mode the hazard lights switch themselves off again after a while
        delay(27500)
        // Only the latest switch-on may turn the lights off here, and a manual switch-off does not
        // change the counter.
        if (session != demoHazardSession) return
        dashboardViewModel.lastUpdatedTime = "0"
        dashboardActivity.getDemoState().hazardState = "0"
        sendHazardCommand("0", "", "")
        fragmentBinding.hazardLight.isClickable = true
    }
}
