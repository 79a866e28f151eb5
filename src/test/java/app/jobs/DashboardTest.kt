package app.jobs

import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import suzuki.app.A017.SzkCnnctJp.R

/** The vehicle jobs on the dashboard, reached by signing in with the seed account as the app routes. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    private val h = AppHarness()

    @After
    fun stop() = h.stop()

    @Test
    fun dashboardShowsVehicleStatus() {
        val activity = h.signIn()
        val dashboard = h.shown(activity) as DashboardFragment
        assertEquals(activity.getString(R.string.locked), dashboard.mDashboardFragmentBinding.lockStatus.text.toString())
    }

    @Test
    fun doorCommandGoesThroughPin() {
        val activity = h.signInWithPinKey()
        // With the PIN's key stored, the dashboard's next tap sends the command.
        h.tapDoorSheet(activity)
        h.idle(3)
        assertEquals("unlock", h.server.vehicleStatus(100001)["door"].asString)
        val dashboard = h.shown(activity) as DashboardFragment
        assertEquals(activity.getString(R.string.unlock), dashboard.mDashboardFragmentBinding.lockStatus.text.toString())
    }
}
