package app.dashboard3

import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardFragment
import common.createNotificationMessage
import dagger.hilt.android.internal.managers.ViewComponentManager
import java.time.Instant
import kotlinx.coroutines.delay

// ─── Hazard Light Demo Coroutine ─────────────────────────────────────────────
// Toggles the simulated hazard light state. After switching it on, the hazard
// is switched back off again if the dashboard is still the current destination.

internal suspend fun DashboardFragment.demoHazardLightSequence() {
    prepareDemoCommand()

    // Block further taps while the demo command runs
    mDashboardFragmentBinding.hazardLight.isClickable = false
    // The 600 ms pause runs after taps are blocked, so a second tap in that window cannot start an
    // overlapping sequence.
    delay(600)

    // lastUpdatedTime holds the demo hazard state here. Any value other than "0" counts as on, so
    // this branch switches it off.
    if (dashboardViewModel.lastUpdatedTime != "0") {
        // ── Turn OFF ───────────────────────────────────────────────────────
        startRemoteLoading("hazard_off")
        delay(4000)

        context?.let { ctx ->
            val msg = ctx.resources.getString(suzuki.app.A017.SzkCnnctJp.R.string.demo_remote_hazardOn_desc)
            showNotification(createNotificationMessage(ctx as ViewComponentManager.FragmentContextWrapper, msg))
        }

        // The view model, demo view model and preferences are all reset together so the next tap
        // sees a consistent off state.
        dashboardViewModel.lastUpdatedTime = "0"
        dashboardActivity.getDemoViewModel().hazardState = "0"
        getAppPreferences().saveString("DEMO HAZARD FLAG", "0")
        getAppPreferences().saveBoolean("DEMO HAZARD PROGRESS RUNNING", false)
        sendHazardCommand("0", "", "")
        mDashboardFragmentBinding.hazardLight.isClickable = true
        return
    }

    // ── Turn ON ────────────────────────────────────────────────────────
    startRemoteLoading("hazard_on")

    // State is marked on before the 4000 ms delay, so the stored flags already read on while the
    // simulated command runs.
    dashboardViewModel.lastUpdatedTime = "1"
    dashboardActivity.getDemoViewModel().hazardState = "1"
    getAppPreferences().saveString("DEMO HAZARD FLAG", "1")
    getAppPreferences().saveBoolean("DEMO HAZARD PROGRESS RUNNING", true)
    dashboardActivity.getDemoViewModel().hazardStartTime.postValue(Instant.now())

    // Simulated command duration
    delay(4000)

    context?.let { ctx ->
        val msg = ctx.resources.getString(suzuki.app.A017.SzkCnnctJp.R.string.demo_remote_hazardOn_desc)
        showNotification(createNotificationMessage(ctx as ViewComponentManager.FragmentContextWrapper, msg))
    }

    // Update UI state (icon + status) to reflect hazard ON
    sendHazardCommand("1", "", "")
    // The button stays unclickable for the whole hold. Only the switch-off at the end makes it
    // clickable again.
    mDashboardFragmentBinding.hazardLight.isClickable = false

    val hazardStatus = mDashboardFragmentBinding.hazardStatus
    val hazardText = activity?.resources?.getString(suzuki.app.A017.SzkCnnctJp.R.string.hazard_on)
    val txtHazardOn = hazardText.toString()
    val hazardLight = mDashboardFragmentBinding.hazardLight
    hazardStatus.text = txtHazardOn
    hazardLight.setImageResource(suzuki.app.A017.SzkCnnctJp.R.drawable.ic_hazard_on_disable)
    dashboardActivity.getDemoViewModel().hazardActive.postValue(true)

    // Keep the demo hazard on for a while before switching it back off
    delay(27_500)

    // If the user has switched away from the dashboard, bail out silently
    val ds = dashboardActivity.navController
    val navFragment = ds.currentDestination
    // A null result or any other destination ends here, leaving every stored flag on. From the
    // tap, the timeline is 0.6 + 4 + 27.5 = 32.1 s before this check.
    if (navFragment?.id != suzuki.app.A017.SzkCnnctJp.R.id.dashboardFragment) {
        return
    }

    dashboardViewModel.lastUpdatedTime = "0"
    dashboardActivity.getDemoViewModel().hazardState = "0"
    dashboardActivity.getDemoViewModel().hazardActive.postValue(false)
    getAppPreferences().saveString("DEMO HAZARD FLAG", "0")
    getAppPreferences().saveBoolean("DEMO HAZARD PROGRESS RUNNING", false)
    sendHazardCommand("0", "", "")
    mDashboardFragmentBinding.hazardLight.isClickable = true
}
