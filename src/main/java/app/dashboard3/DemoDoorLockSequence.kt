/*
 * Simulates a remote door command in demo mode. It prepares the demo command and disables the door
 * button for 600 ms. It then treats dashboardViewModel.vinNumber as the current lock state, shows
 * remote loading and waits four seconds. After posting a notification, it writes the flipped state
 * to the demo view model and vinNumber, and passes it to sendDoorLockCommand, so each call toggles
 * the state.
 */
package app.dashboard3

import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardFragment
import common.createNotificationMessage
import dagger.hilt.android.internal.managers.ViewComponentManager
import kotlinx.coroutines.delay

// ─── Door Lock Demo Coroutine ─────────────────────────────────────────────────
// Toggles the simulated door lock state.

internal suspend fun DashboardFragment.demoDoorLockSequence() {
    prepareDemoCommand()

    // Block further taps while the demo command runs
    mDashboardFragmentBinding.doorLock.isEnabled = false
    delay(600)

    // Any value other than "0" counts as unlocked. For example, "1" takes this branch and ends as
    // "0", while "0" falls through to unlock and ends as "1".
    if (dashboardViewModel.vinNumber != "0") {
        // ── Lock (already unlocked) ────────────────────────────────────────────
        startRemoteLoading("door_lock")
        delay(4000)

        context?.let { ctx ->
            val msg = ctx.resources.getString(suzuki.app.A017.SzkCnnctJp.R.string.demo_remote_doorLock_desc)
            // The cast requires the fragment's context to be a Hilt FragmentContextWrapper; any
            // other context type throws ClassCastException.
            showNotification(createNotificationMessage(ctx as ViewComponentManager.FragmentContextWrapper, msg))
        }

        // Mark the doors as locked
        dashboardActivity.getDemoViewModel().doorLockState = "0"
        dashboardViewModel.vinNumber = "0"
        sendDoorLockCommand("0", "", "")
        mDashboardFragmentBinding.doorLock.isEnabled = true
        return
    }

    // ── Unlock ─────────────────────────────────────────────────────────────────
    startRemoteLoading("door_unlock")

    // Simulated command duration
    delay(4000)

    context?.let { ctx ->
        val msg = ctx.resources.getString(suzuki.app.A017.SzkCnnctJp.R.string.demo_remote_doorUnlock_desc)
        showNotification(createNotificationMessage(ctx as ViewComponentManager.FragmentContextWrapper, msg))
    }

    // Mark the doors as unlocked
    dashboardActivity.getDemoViewModel().doorLockState = "1"
    dashboardViewModel.vinNumber = "1"
    sendDoorLockCommand("1", "", "")
    mDashboardFragmentBinding.doorLock.isEnabled = true
}
