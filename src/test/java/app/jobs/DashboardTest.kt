package app.jobs

import com.jalnefen.suzukiconnect.global.jp.ui.calbezo.CalbeZoFragment
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
        val b = (h.shown(activity) as DashboardFragment).mDashboardFragmentBinding
        assertEquals(activity.getString(R.string.locked), b.lockStatus.text.toString())
        assertEquals(listOf("410", "18.4", "2026/12/05 13:30"), listOf(b.drivingRange, b.averageConsumption, b.lastUpdateTime).map { it.text.toString() })
        // The vehicle reports new figures; pulled down, the dashboard shows them.
        h.vehicle()["status"].asJsonObject.apply { addProperty("range", 385); addProperty("consumption", "17.9"); addProperty("updatedAt", "2026/12/06 08:15") }
        h.pullToRefresh(activity)
        assertEquals(listOf("385", "17.9", "2026/12/06 08:15"), listOf(b.drivingRange, b.averageConsumption, b.lastUpdateTime).map { it.text.toString() })
        // The load has ended: the pull header's loading text is gone.
        assertFalse(h.texts(b.root).contains(activity.getString(R.string.loading_st)))
    }

    @Test
    fun doorCommandGoesThroughPin() {
        val activity = h.signIn()
        // No PIN key held yet: the door sheet leads to the PIN, and once it is verified the chosen command goes.
        h.tapDoorSheet(activity)
        val pin = (h.shown(activity) as CalbeZoFragment).binding.pinEntryEditText
        assertEquals("boxes drawn whole, not scrolled up", 0, pin.scrollY)
        h.type(pin, "2468")
        h.idle(3)
        assertEquals("unlock", h.server.vehicleStatus(100001)["door"].asString)
        val dashboard = h.shown(activity) as DashboardFragment
        h.idleUntil(10) { dashboard.mDashboardFragmentBinding.lockStatus.text.toString() == activity.getString(R.string.unlock) }
        assertEquals(activity.getString(R.string.unlock), dashboard.mDashboardFragmentBinding.lockStatus.text.toString())
    }
}
