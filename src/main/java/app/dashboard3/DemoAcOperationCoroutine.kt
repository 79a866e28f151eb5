/*
 * Simulates a remote AC toggle in demo mode by flipping the AC flag kept in
 * dashboardViewModel.vehicleStatus after fixed pauses. The AC icon stays unclickable for the whole
 * run, about 4.6 seconds in total.
 */
package app.dashboard3

import common.createNotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardDemoFragment
import dagger.hilt.android.internal.managers.ViewComponentManager
import kotlinx.coroutines.delay

internal suspend fun DashboardDemoFragment.runDemoAcOperation() {
    showRequestCompletedDialog()
    fragmentBinding.acIcon.isClickable = false
    delay(600L)
    // Any value other than "0" counts as on, so this branch switches it off; for example "1"
    // becomes "0", while "0" takes the else branch and becomes "1".
    if (dashboardViewModel.vehicleStatus != "0") {
        updateProcessingStatus("remote_ac")
        delay(4000)
        context?.let { showNotification(createNotificationMessage(it as ViewComponentManager.FragmentContextWrapper, null)) }
        // Storing the new flag means the next tap takes the opposite branch.
        dashboardViewModel.vehicleStatus = "0"
        sendAcCommand("0")
        fragmentBinding.acIcon.isClickable = true
    } else {
        updateProcessingStatus("remote_ac")
        delay(4000)
        context?.let { showNotification(createNotificationMessage(it as ViewComponentManager.FragmentContextWrapper, null)) }
        dashboardViewModel.vehicleStatus = "1"
        sendAcCommand("1")
        fragmentBinding.acIcon.isClickable = true
    }
}
