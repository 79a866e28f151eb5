/*
 * Plays a scripted hazard light sequence for demo mode, timed only by delays on the calling
 * coroutine. The stored hazard state picks the path: "0" runs a full on-then-off cycle, and
 * anything else steps the demo state through 4, 3 and 2. Flags are written with the same values to
 * both the demo view model and the preference store.
 */
package app.tracking

import app.util.toHazardMessage
import com.jalnefen.suzukiconnect.global.jp.ui.vehicleTracking.LocationSharingFragment
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import kotlinx.coroutines.delay
import suzuki.app.A017.SzkCnnctJp.R
import java.time.Instant

// Simulates switching the hazard lights on or off while in demo mode
suspend fun LocationSharingFragment.demoModeOnClick ()
{
    // let is called without a safe call, so a null chain reaches the block as null. Like any value
    // other than "0", it takes the second path.
    sharingViewModel.vehicleDetails?.userData?.hzrdSt.let {
        if (it == "0"){
            delay(timeMillis = 200L)
            dashboardActivity.demoViewModel.hazardFlag = "1"
            getPrefsStore().putString2("DEMO HAZARD FLAG","1")
            getPrefsStore().putBoolean2("DEMO HAZARD PROGRESS RUNNING",true)

            setDemoState(4)

            val hazardTime = Instant.now()
            dashboardActivity.demoViewModel.hazardTime.value = hazardTime
            sharingViewModel.vehicleDetails?.userData?.hzrdSt = "1"
            sharingViewModel.vehicleDetails?.userData?.hazardOnTimer = null
            dashboardActivity.demoViewModel.isBlinking.value = true
            // After this pause the hazard button is locked, so from here until the reset a tap
            // cannot start a second run. It is unlocked again only near the end.
            delay(4000L)

            sharingViewModel.refreshHazardState()
            mLocationSharingBinding.bottomSheet.primaryHazardButton.isClickable = false

            updateVehicleMarker()

            this.context?.let { ctx ->
                val messagehazard = ctx.resources.getString(R.string.demo_remote_hazardOn_desc)
                // The cast requires the fragment's context to be a Hilt FragmentContextWrapper;
                // any other context type throws ClassCastException.
                showHazardMessage((ctx as FragmentContextWrapper).toHazardMessage(messagehazard))
            }

            // Timeline of this path: 0.2 s + 4 s + 27.5 s, so the hazard shows as on for about
            // 31.7 s before everything is set back to "0". If the coroutine is cancelled during a
            // delay, the remaining reset steps do not run.
            delay(27500L)
            sharingViewModel.vehicleDetails?.userData?.hzrdSt = "0"

            dashboardActivity.demoViewModel.hazardFlag = "0"
            getPrefsStore().putString2("DEMO HAZARD FLAG","0")
            getPrefsStore().putBoolean2("DEMO HAZARD PROGRESS RUNNING",false)
            dashboardActivity.demoViewModel.isBlinking.value = false

            // Reset UI states for Hazard
            sharingViewModel.refreshHazardState()

            // Re-enable Hazard button after state reset
            mLocationSharingBinding.bottomSheet.primaryHazardButton.isClickable = true

            updateVehicleMarker()
        }else {

            // This path sets demo state 4, then state 3 four seconds later and clears the flags at
            // that point. It ends on state 2 after a further 27.5 s.
            delay(timeMillis = 200L)
            setDemoState(4)

            delay(4000L)
            setDemoState(3)

            sharingViewModel.vehicleDetails?.userData?.hzrdSt = "0"
            dashboardActivity.demoViewModel.hazardFlag = "0"
            dashboardActivity.demoViewModel.isBlinking.value = false
            getPrefsStore().putString2("DEMO HAZARD FLAG","0")
            getPrefsStore().putBoolean2("DEMO HAZARD PROGRESS RUNNING",false)

            updateVehicleMarker()
            this.context?.let { ctx ->
                val messagehazard = ctx.resources.getString(R.string.demo_remote_hazardOn_desc)
                showHazardMessage((ctx as FragmentContextWrapper).toHazardMessage(messagehazard))
            }
           delay(27500L)
            setDemoState(2)
           }
    }

}
