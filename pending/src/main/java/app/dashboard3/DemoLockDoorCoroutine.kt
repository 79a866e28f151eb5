package app.dashboard3

import app.util.defaultNotification
import app.util.notificationWithText
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardDemoFragment
import dagger.hilt.android.internal.managers.ViewComponentManager
import kotlinx.coroutines.delay
import suzuki.app.A017.SzkCnnctJp.R

/**
 * Toggles the demo door lock. Here isFirstLoad holds the lock flag, and the icon is disabled
 * rather than made unclickable during the wait.
 */
internal suspend fun DashboardDemoFragment.runDemoLockDoor() {
    showRequestCompletedDialog()
    fragmentBinding.doorLockIcon.isEnabled = false
    delay(600L)
    // Any value other than "0" takes the lock branch, which stores "0".
    if (demoCode.isFirstLoad != "0") {
        updateProcessingStatus("door_lock")
        delay(4000)
        context?.let {
            val desc = context?.resources?.getString(R.string.demo_remote_AcOn_desc)
            showNotification((it as ViewComponentManager.FragmentContextWrapper).notificationWithText(desc))
        }
        dashboardActivity.getDemoState().doorLockState = "0"
        // The flag and the demo state flip together so the next run takes the other branch.
        demoCode.isFirstLoad = "0"
        sendDoorLockCommand("0", "", "")
        fragmentBinding.doorLockIcon.isEnabled = true
    } else {
        updateProcessingStatus("door_unlock")
        delay(4000)
        context?.let { showNotification((it as ViewComponentManager.FragmentContextWrapper).defaultNotification()) }
        dashboardActivity.getDemoState().doorLockState = "1"
        demoCode.isFirstLoad = "1"
        sendDoorLockCommand("1", "", "")
        fragmentBinding.doorLockIcon.isEnabled = true
    }
}
