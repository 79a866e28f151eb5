package app.jobs

import android.Manifest
import android.location.Location
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.location.LocationResult
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.ui.calbezo.CalbeZoFragment
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardFragment
import com.jalnefen.suzukiconnect.global.jp.utils.location.LocationViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import suzuki.app.A017.SzkCnnctJp.R

/** The remote jobs reached from the dashboard: hazard lights, AC, the remote PIN's screens, location consent, vehicle switching. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class RemoteJobsTest {
    private val h = AppHarness()

    @After
    fun stop() = h.stop()

    @Test
    fun hazardLightsTurnOnFromTheDashboard() {
        val activity = signInWithPinKey()
        shadowOf(h.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val dashboard = h.shown(activity) as DashboardFragment
        dashboard.mDashboardFragmentBinding.hazardLight.performClick()
        h.idle(1)
        dashboard.autoBottomSheet!!.findViewById<View>(R.id.turnOn)!!.performClick()
        h.idle(1)
        deviceLocation(activity, 35.6581, 139.7017)
        h.idle(3)
        assertEquals("on", h.server.vehicleStatus(100001)["hazard"].asString)
        assertEquals(activity.getString(R.string.hazard_on), dashboard.mDashboardFragmentBinding.hazardStatus.text.toString())
    }

    /** Signs in and enters the PIN once from the door sheet, so that the app holds the PIN's key. */
    private fun signInWithPinKey(): DashboardActivity {
        val activity = h.signIn()
        val dashboard = h.shown(activity) as DashboardFragment
        dashboard.mDashboardFragmentBinding.doorLock.performClick()
        h.idle(1)
        dashboard.autoBottomSheet!!.findViewById<View>(R.id.unlocking)!!.performClick()
        h.idle(3)
        (h.shown(activity) as CalbeZoFragment).binding.pinEntryEditText.setText("2468")
        h.idle(3)
        return activity
    }

    /** A fix from the fused location provider, handed to the callback that the app registered with it. */
    private fun deviceLocation(activity: DashboardActivity, latitude: Double, longitude: Double) {
        val location = Location("fused").apply { this.latitude = latitude; this.longitude = longitude }
        ViewModelProvider(activity)[LocationViewModel::class.java].locationData.locationCallback
            .onLocationResult(LocationResult.create(listOf(location)))
    }
}
