package app.jobs

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.binding.DialogButtonBinding
import app.binding.FormBindingBase
import app.binding.ThreeButtonBinding
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardFragment
import com.jalnefen.suzukiconnect.global.jp.ui.dcm.DcmVehicleProgressionFragment
import com.jalnefen.suzukiconnect.global.jp.ui.dcm.UrgingIgOnScreenFragment
import com.jalnefen.suzukiconnect.global.jp.ui.ecall.ECallFragment
import com.jalnefen.suzukiconnect.global.jp.ui.maintenance.warninglight.WarningLightFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.MenuFragment
import com.jalnefen.suzukiconnect.global.jp.ui.roe.driverauthentication.DriverAuthenticationFragment
import com.jalnefen.suzukiconnect.global.jp.ui.roe.roeodometer.RoeOdometerFragment
import com.jalnefen.suzukiconnect.global.jp.ui.vehicleTracking.LocationSharingFragment
import com.jalnefen.suzukiconnect.global.jp.ui.vehicleTracking.VehicleTracking
import com.bratetor.android.zms.maps.model.LatLng
import com.google.gson.JsonArray
import com.jalnefen.suzukiconnect.global.jp.data.db.SConnectDatabase
import kotlinx.coroutines.runBlocking
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import suzuki.app.A017.SzkCnnctJp.R

/** The vehicle jobs: warning lights, DCM activation, eCall consent, driver authentication with the odometer, the RoE notice. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class VehicleJobsTest {
    private val h = AppHarness()

    @After
    fun stop() = h.stop()

    @Test
    fun vehicleTracking() {
        val sharing = openTracking()
        assertEquals(LatLng(35.6581, 139.7017), sharing.vehicleMarker!!.position)
    }

    private fun openTracking(): LocationSharingFragment {
        val activity = h.signIn()
        h.asActivityContext(activity)
        // The tab's tap, as the bottom navigation's own item view performs it.
        activity.bottomNavigation.selectedItemId = R.id.vehicleTracking
        h.idle(4)
        val tracking = h.shown(activity) as VehicleTracking
        return tracking.childFragmentManager.findFragmentByTag("LocationSharingFragment") as LocationSharingFragment
    }

    @Test
    fun trackingShowsNoLocationWithoutValidRoe() {
        h.vehicle()["roe"].asJsonObject.addProperty("expiryDate", roeDate(LocalDateTime.now().minusDays(1)))
        val sharing = openTracking()
        assertEquals(null, sharing.getSharingViewModel().currentVehicleLocation)
        assertEquals(null, sharing.vehicleMarker)
    }

    @Test
    fun warningLights() {
        val activity = h.signIn()
        h.tap(dashboard(activity).mDashboardFragmentBinding.maintenanceView)
        h.idle(3)
        val screen = h.shown(activity) as WarningLightFragment
        val row = h.rowView(screen.mFragmentWarningLightBinding.itemList, 0)
        assertTrue(h.texts(row).toString(), "Brake system" in h.texts(row))
        // The owner reaches the call centre and the dealer from the lit light.
        assertTrue(screen.mFragmentWarningLightBinding.bottomContainer.isShown)
    }

    @Test
    fun warningLightsNormalWhenNoneLit() {
        h.vehicle().add("warningLights", com.google.gson.JsonArray())
        val activity = h.signIn()
        h.tap(dashboard(activity).mDashboardFragmentBinding.maintenanceView)
        h.idle(3)
        val screen = h.shown(activity) as WarningLightFragment
        val status = screen.mFragmentWarningLightBinding.listContainer.findViewById<TextView>(R.id.health_check_statusTv)!!
        assertEquals(activity.getString(R.string.warning_light_normal_status), status.text.toString())
        assertEquals(0, screen.mFragmentWarningLightBinding.itemList.adapter!!.itemCount)
    }

    /** A vehicle whose DCM status the back end leaves out signs in to the dashboard. */
    @Test
    fun vehicleWithoutDcmStatusSignsIn() {
        h.vehicle().remove("dcmStatus")
        assertTrue(h.shown(h.signIn()) is DashboardFragment)
    }

    @Test
    fun dcmActivationScreens() {
        h.vehicle().addProperty("dcmStatus", "Under execution")
        val activity = h.signIn()
        assertTrue(h.shown(activity) is DcmVehicleProgressionFragment)
        // Still under execution when the screen asks: it waits, then goes on to the dashboard.
        h.idle(11)
        assertTrue(h.shown(activity) is DashboardFragment)
    }

    @Test
    fun dcmScreenBroughtBackGoesOnWhenActivated() {
        h.vehicle().addProperty("dcmStatus", "Under execution")
        h.signIn()
        // Activated while the app's process was dropped: the screen, brought back, asks again and goes on.
        h.vehicle().addProperty("dcmStatus", "ACTIVATED")
        val activity = h.restore()
        h.idle(3)
        assertTrue(h.shown(activity) is DashboardFragment)
    }

    @Test
    fun dcmPendingAsksForTheIgnitionFirst() {
        h.vehicle().addProperty("dcmStatus", "Pending active")
        val activity = h.signIn()
        val binding = (h.shown(activity) as UrgingIgOnScreenFragment).mFragmentBinding
        // Next waits for the box that says the ignition is on.
        assertFalse(binding.buttonSecondary.isEnabled)
        h.tap(binding.consentCheckBox)
        h.tap(binding.buttonSecondary)
        h.idle(3)
        assertTrue(h.shown(activity) is DcmVehicleProgressionFragment)
    }

    @Test
    fun eCallConsent() {
        h.vehicle().addProperty("ecallFlag", 0)
        val activity = h.signIn()
        val screen = h.shown(activity) as ECallFragment
        h.tap(DataBindingUtil.getBinding<ThreeButtonBinding>(screen.requireView())!!.btnLighting)
        h.idle(3)
        assertEquals(1, h.vehicle()["ecallFlag"].asInt)
        assertTrue(h.shown(activity) is DashboardFragment)
    }

    @Test
    fun driverAuthenticationAndOdometer() {
        // Two days before expiry driver authentication can be obtained again.
        h.vehicle()["roe"].asJsonObject.addProperty("expiryDate", roeDate(LocalDateTime.now().plusDays(2)))
        val activity = h.signIn()
        val auth = openDriverAuthentication(activity)
        val binding = DataBindingUtil.getBinding<DialogButtonBinding>(auth.requireView())!!
        assertTrue(binding.button.isEnabled)
        h.tap(binding.button)
        h.idle(2)
        val roeOdometer = h.shown(activity) as RoeOdometerFragment
        val odometer = DataBindingUtil.getBinding<FormBindingBase>(roeOdometer.requireView())!!
        assertFalse(odometer.actionButton.isEnabled)
        // A reading the back end refuses shows its error, and the loader is gone.
        h.type(odometer.editText, "99999999999")
        h.tap(odometer.actionButton)
        h.idle(3)
        assertNotEquals(true, roeOdometer.progressDialog?.isShowing)
        h.tap(roeOdometer.dialog!!.findViewById<View>(R.id.okay_btn)!!)
        h.type(odometer.editText, "13050")
        h.tap(odometer.actionButton)
        h.idle(3)
        assertEquals(13050, h.vehicle()["odometer"].asInt)
        assertEquals(1, h.vehicle()["roe"].asJsonObject["RoEStatus"].asInt)
        // Back on driver authentication, the back end's timer shows while the vehicle confirms.
        val back = DataBindingUtil.getBinding<DialogButtonBinding>((h.shown(activity) as DriverAuthenticationFragment).requireView())!!
        assertEquals("15", back.divider.findViewById<TextView>(R.id.textMessage)!!.text.toString())
        assertEquals(View.VISIBLE, back.imageView.visibility)
        // Left and opened again, the screen drops that status with the spinner.
        activity.onBackPressedDispatcher.onBackPressed()
        h.idle(2)
        h.tap((h.shown(activity) as MenuFragment).binding.layout3)
        h.idle(3)
        assertEquals(View.GONE, DataBindingUtil.getBinding<DialogButtonBinding>(h.shown(activity).requireView())!!.imageView.visibility)
    }

    @Test
    fun driverAuthenticationWaitsForExpiryToNear() {
        // The RoE runs for 40 days yet: the menu shows its date, the screen its date and days and no new authentication.
        val date = roeDate(LocalDateTime.now().plusDays(40).plusHours(1))
        h.vehicle()["roe"].asJsonObject.addProperty("expiryDate", date)
        val activity = h.signIn()
        val menu = h.openMenu(activity).binding
        assertEquals(activity.getString(R.string.roe_menu_expires_soon, date.substringBefore(' ')), menu.textView2.text.toString())
        h.tap(menu.layout3)
        h.idle(3)
        val binding = DataBindingUtil.getBinding<DialogButtonBinding>(h.shown(activity).requireView())!!
        assertEquals(activity.getString(R.string.roe_days_remaining, date.substringBefore(' '), "40"), binding.secondTextView.text.toString())
        assertEquals(false, binding.button.isEnabled)
    }

    @Test
    fun roeExpiryNotice() {
        // The seed's second vehicle, its RoE expired (status 0).
        h.account("owner@example.com").add("contracts", JsonArray().apply { add(100002L) })
        val activity = h.signIn()
        val menu = h.openMenu(activity).binding
        assertEquals(activity.getString(R.string.roe_expired_model), menu.textView2.text.toString())
        // Driver authentication tells the date it expired.
        h.tap(menu.layout3)
        h.idle(3)
        val binding = DataBindingUtil.getBinding<DialogButtonBinding>(h.shown(activity).requireView())!!
        assertEquals(activity.getString(R.string.roe_expired, "2026/04/01"), binding.secondTextView.text.toString())
        assertEquals(activity.getString(R.string.you_can_reobtain_driver_authentication, "5"), binding.firstTextView.text.toString())
    }

    @Test
    fun roeRunningOutNoticeShowsOnce() {
        // The RoE runs out in two days (status 2): the dashboard saves its RoE auth record and shows the notice.
        h.vehicle()["roe"].asJsonObject.apply { addProperty("RoEStatus", 2); addProperty("expiryDate", roeDate(LocalDateTime.now().plusDays(2))) }
        val activity = h.signIn()
        h.idleUntil(5) { dashboard(activity).secondaryDialog?.isShowing == true }
        assertEquals(listOf("Driver authentication", "Driver authentication expires soon", "Driver authentication", "Later"),
            h.texts(dashboard(activity).secondaryDialog!!.window!!.decorView))
        h.tap(dashboard(activity).secondaryDialog!!.findViewById<View>(R.id.btnLater)!!)
        h.idle(1)
        val dao = SConnectDatabase.getDatabase(h.app).getRoeAuthExpiryDao()
        assertEquals(true, runBlocking { dao.getRoeAuthExpiryData(100001) }?.isChecked)
        // Loaded again, the dashboard reads the record back checked: no notice.
        h.pullToRefresh(activity)
        assertEquals(null, dashboard(activity).secondaryDialog)
    }

    private fun dashboard(activity: DashboardActivity) = h.shown(activity) as DashboardFragment

    private fun openDriverAuthentication(activity: DashboardActivity): DriverAuthenticationFragment {
        h.tap(h.openMenu(activity).binding.layout3)
        h.idle(3)
        return h.shown(activity) as DriverAuthenticationFragment
    }

    private fun roeDate(time: LocalDateTime) = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss").format(time)
}
