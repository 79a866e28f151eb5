/*
 * Toggles the demo door lock. After a 0.6 s pause and a 4 s simulated processing wait, it writes
 * the new flag to the activity's demo state and to the view model, then sends it.
 */
package app.dashboard3

import common.createNotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardDemoFragment
import dagger.hilt.android.internal.managers.ViewComponentManager
import kotlinx.coroutines.delay
import suzuki.app.A017.SzkCnnctJp.R

/**
 * Toggles the demo door lock. Here vinNumber holds the lock flag, and the icon is disabled
 * rather than made unclickable during the wait.
 */
internal suspend fun DashboardDemoFragment.runDemoLockDoor() {
    showRequestCompletedDialog()
    fragmentBinding.doorLock.isEnabled = false
    delay(600L)
    // Any value but "0" takes this branch and resets the flag to "0", for example "1" becomes "0".
    if (dashboardViewModel.vinNumber != "0") {
        updateProcessingStatus("door_lock")
        delay(4000)
        context?.let {
            // Only this branch puts the door-lock description into the notification, while the
            // other branch passes null.
            val desc = context?.resources?.getString(R.string.demo_remote_doorLock_desc)
            showNotification(createNotificationMessage(it as ViewComponentManager.FragmentContextWrapper, desc))
        }
        // Both stores are set before sendDoorLockCommand, so the demo state and the view model
        // agree when the command goes out.
        dashboardActivity.getDemoState().doorLockState = "0"
        dashboardViewModel.vinNumber = "0"
        sendDoorLockCommand("0", "", "")
        fragmentBinding.doorLock.isEnabled = true
    } else {
        updateProcessingStatus("door_unlock")
        delay(4000)
        context?.let { showNotification(createNotificationMessage(it as ViewComponentManager.FragmentContextWrapper, null)) }
        dashboardActivity.getDemoState().doorLockState = "1"
        dashboardViewModel.vinNumber = "1"
        sendDoorLockCommand("1", "", "")
        fragmentBinding.doorLock.isEnabled = true
    }
}
