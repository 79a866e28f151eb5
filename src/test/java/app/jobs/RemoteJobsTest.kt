/*
 * Signs in through AppHarness and drives the dashboard's remote commands, the remote PIN screens,
 * the call-centre call and the vehicle switch, checking both the screens and the fake server's
 * records read through h.server.vehicleStatus and h.account. A remote command goes from a
 * dashboard tap through a bottom sheet or warning dialog to CalbeZoFragment's PIN entry when no
 * PIN key is held, and only then to the server. Steps are separated by h.idle calls before each
 * assertion, and screens are re-read with h.shown after each step because the shown fragment
 * changes. deviceLocation feeds a location fix by hand into the callback that the activity's
 * LocationViewModel holds.
 */
package app.jobs

import android.Manifest
import android.location.Location
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.jalnefen.suzukiconnect.global.jp.ui.bravorix.BravoRixFragment
import com.jalnefen.suzukiconnect.global.jp.ui.remotepin.AboutRemotePinFragment
import com.jalnefen.suzukiconnect.global.jp.ui.remotepin.lorlalio.LorlaLioFragment
import com.jalnefen.suzukiconnect.global.jp.ui.sollarix.SollaRixFragment
import com.jalnefen.suzukiconnect.global.jp.ui.validatepassword.ValidatePasswordFragment
import androidx.databinding.DataBindingUtil
import app.binding.TwoButtonBaseBinding
import app.binding.AldeNexBaseBinding
import app.dashboard3.VehicleListAdapter
import com.jalnefen.suzukiconnect.global.jp.ui.menu.pin.MPinSettingsFragment
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowBiometricPrompt
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.location.LocationResult
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.ui.calbezo.CalbeZoFragment
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardFragment
import com.jalnefen.suzukiconnect.global.jp.utils.location.LocationViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
    /**
     * JUnit builds a new test instance for each test, so no harness state carries from one test to
     * the next.
     */
    private val h = AppHarness()

    @After
    fun stop() = h.stop()

    @Test
    fun hazardLightsTurnOnFromTheDashboard() {
        val activity = h.signIn()
        // Granted before the hazard tap, so that the command can wait for a location fix.
        shadowOf(h.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        h.tap((h.shown(activity) as DashboardFragment).mDashboardFragmentBinding.hazardLight)
        h.idle(1)
        h.tap((h.shown(activity) as DashboardFragment).autoBottomSheet!!.findViewById<View>(R.id.turnOn)!!)
        h.idle(3)
        // No PIN key held: the PIN first; then, as with a key held, the distance check waits for the phone's location.
        h.type((h.shown(activity) as CalbeZoFragment).binding.pinEntryEditText, "2468")
        h.idle(3)
        // Asserting "off" after the PIN proves that nothing reaches the server before a fix
        // arrives.
        assertEquals("off", h.server.vehicleStatus(100001)["hazard"].asString)
        val dashboard = h.shown(activity) as DashboardFragment
        // These coordinates match the vehicle marker's position in VehicleJobsTest; after this fix
        // the command is sent.
        deviceLocation(activity, 35.6581, 139.7017)
        h.idle(3)
        assertEquals("on", h.server.vehicleStatus(100001)["hazard"].asString)
        // The dashboard taken before the fix is the one whose status text changes, so it is read
        // after the idle step.
        assertEquals(activity.getString(R.string.hazard_on), dashboard.mDashboardFragmentBinding.hazardStatus.text.toString())
    }

    @Test
    fun remoteAcStartsFromTheDashboard() {
        val activity = h.signIn()
        h.tap((h.shown(activity) as DashboardFragment).mDashboardFragmentBinding.acIcon)
        h.idle(3)
        val ac = h.shown(activity) as BravoRixFragment
        // Auto, the rear defogger left Off; sent past the AC's warning, with no PIN key held yet.
        h.tap(ac.mBravoRixLayoutBinding.mainSwitch.getChildAt(1))
        h.tap(ac.mBravoRixLayoutBinding.actionButton)
        h.idle(1)
        // Closing the AC warning dialog lets the command go on to the PIN screen.
        h.tap(ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.info_close_btn)!!)
        h.idle(2)
        // The PIN once: the command goes as chosen.
        h.type((h.shown(activity) as CalbeZoFragment).binding.pinEntryEditText, "2468")
        h.idle(5)
        // The server stores ac as 1 and defogger as 0, matching Auto with the rear defogger left
        // Off.
        assertEquals(listOf(1, 0), listOf("ac", "defogger").map { h.server.vehicleStatus(100001)[it].asInt })
        val dashboard = h.shown(activity) as DashboardFragment
        assertEquals(activity.getString(R.string.air_conditioner_on), dashboard.mDashboardFragmentBinding.acStatus.text.toString())
    }

    @Test
    fun remotePinIsSetFromTheAboutPage() {
        // An account with no remote PIN lands on the About Remote PIN page straight after sign-in,
        // not on the dashboard.
        val activity = h.signIn("new@example.com", "Newbie#2026")
        val about = h.shown(activity) as AboutRemotePinFragment
        h.tap(DataBindingUtil.getBinding<TwoButtonBaseBinding>(about.requireView())!!.primaryButton)
        h.idle(1)
        // A single entry of 3579 on this screen is enough for the server to store it, unlike the
        // reset screen, which takes two.
        h.type((h.shown(activity) as LorlaLioFragment).mFragmentSollaRixBinding.pinEntryEdit, "3579")
        h.idle(4)
        assertEquals("3579", h.account("new@example.com")["pin"].asString)
        // Once the PIN is saved, the flow goes on to the biometrics offer.
        assertEquals("BiometricsFragment", h.shown(activity).javaClass.simpleName)
    }

    @Test
    fun biometricsTurnOnAfterTheNewPinAndShowInPinSettings() {
        // A phone with an enrolled fingerprint: the biometric library's permission is granted at install.
        shadowOf(h.app).grantPermissions(Manifest.permission.USE_BIOMETRIC)
        val activity = h.signIn("new@example.com", "Newbie#2026")
        h.tap(DataBindingUtil.getBinding<TwoButtonBaseBinding>(h.shown(activity).requireView())!!.primaryButton)
        h.idle(1)
        h.type((h.shown(activity) as LorlaLioFragment).mFragmentSollaRixBinding.pinEntryEdit, "3579")
        h.idle(4)
        // The offer's second button starts the biometric prompt, which the shadow then completes
        // successfully.
        h.tap(DataBindingUtil.getBinding<AldeNexBaseBinding>(h.shown(activity).requireView())!!.secondButton)
        h.idle(1)
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        h.idle(3)
        assertEquals(true, h.app.preferenceManager.getBoolean("is_fingerprint_authenticated", false))
        assertEquals("DashboardFragment", h.shown(activity).javaClass.simpleName)
        // The menu's layout2 opens PIN settings, whose switch is expected to reflect the stored
        // fingerprint flag.
        h.tap(h.openMenu(activity).binding.layout2)
        h.idle(2)
        val settings = h.shown(activity) as MPinSettingsFragment
        assertEquals(true, settings.binding.switchView.isChecked)
    }

    @Test
    fun pinSettingsLeadToANewPinAndTheBiometricSwitch() {
        shadowOf(h.app).grantPermissions(Manifest.permission.USE_BIOMETRIC)
        val activity = h.signIn()
        h.tap(h.openMenu(activity).binding.layout2)
        h.idle(2)
        // The card on PIN settings opens the PIN reset screen.
        h.tap((h.shown(activity) as MPinSettingsFragment).binding.cardView)
        h.idle(2)
        // The reset screen, entered twice.
        h.type((h.shown(activity) as SollaRixFragment).mFragmentSollaRixBinding.pinEntryEdit, "9753")
        h.idle(2)
        h.type((h.shown(activity) as SollaRixFragment).mFragmentSollaRixBinding.pinEntryEdit, "9753")
        h.idle(5)
        assertEquals("9753", h.account("owner@example.com")["pin"].asString)
        // Back in the settings, set: the biometric switch verifies the PIN, a wrong one refused, then asks for the finger.
        val settings = h.shown(activity) as MPinSettingsFragment
        h.tap(settings.binding.switchView)
        h.idle(2)
        val pin = h.shown(activity) as CalbeZoFragment
        h.type(pin.binding.pinEntryEditText, "1111")
        h.idle(2)
        // A wrong PIN shows its error on the same screen, so the right one can be typed straight
        // after.
        assertEquals("The remote PIN is wrong", pin.binding.pinErrorTv.text.toString())
        h.type(pin.binding.pinEntryEditText, "9753")
        h.idle(3)
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        h.idle(2)
        assertEquals(true, h.app.preferenceManager.getBoolean("is_fingerprint_authenticated", false))
        // Verifying the PIN for biometrics leaves the stored PIN unchanged.
        assertEquals(listOf(true, "9753"), listOf(settings.binding.switchView.isChecked, h.account("owner@example.com")["pin"].asString))
        // Off and on again: the PIN was verified once, the finger is asked straight away.
        h.tap(settings.binding.switchView)
        h.tap(settings.binding.switchView)
        h.idle(1)
        assertTrue(h.shown(activity) is MPinSettingsFragment)
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        h.idle(2)
        assertEquals(listOf(true, true), listOf(h.app.preferenceManager.getBoolean("is_fingerprint_authenticated", false), settings.binding.switchView.isChecked))
    }

    @Test
    fun callCentreCallFromTheDashboardSendsTheLocationConsent() {
        val activity = h.signIn()
        // The activity's primary icon opens the support bottom sheet, which holds the call-centre
        // entry.
        h.tap(activity.primaryIconView!!)
        h.idle(1)
        h.tap(activity.supportBottomSheet!!.findViewById<View>(R.id.supportCallCenter)!!)
        h.idle(2)
        // The call records locationConsent as 1 on the account.
        assertEquals(1, h.account("owner@example.com")["locationConsent"].asInt)
        // The dial is checked through the data of the next started activity, a tel: URI.
        assertEquals("tel:0120-555-010", shadowOf(activity).nextStartedActivity.data.toString())
    }

    @Test
    fun wrongPinIsRefusedAndThirdLocksUntilResetWithThePassword() {
        val activity = h.signIn()
        h.tapDoorSheet(activity)
        val pin = h.shown(activity) as CalbeZoFragment
        h.type(pin.binding.pinEntryEditText, "1111")
        h.idle(2)
        assertEquals("The remote PIN is wrong", pin.binding.pinErrorTv.text.toString())
        // After a wrong PIN the entry field stays visible for another try; the third wrong PIN in
        // a row locks it.
        assertEquals(View.VISIBLE, pin.binding.pinEntryLayout.visibility)
        h.type(pin.binding.pinEntryEditText, "2222")
        h.idle(2)
        h.type(pin.binding.pinEntryEditText, "3333")
        h.idle(2)
        // Locked with the third: the dialog offers a reset behind the password.
        assertEquals(null, h.app.preferenceManager.getString("r_key", null))
        h.tap(pin.errorDialog!!.findViewById<View>(R.id.allow_btn)!!)
        h.idle(2)
        val password = h.shown(activity) as ValidatePasswordFragment
        h.type(password.mFragmentValidatePasswordBinding.passwordInput, "Wrong#2026")
        // The keyboard's Go action, sent directly, submits the password.
        password.mFragmentValidatePasswordBinding.passwordInput.onEditorAction(EditorInfo.IME_ACTION_GO)
        h.idle(3)
        // A wrong password keeps the user on the same screen with its error visible.
        assertEquals("The password is wrong", password.mFragmentValidatePasswordBinding.errorText.text.toString())
        assertTrue(password.mFragmentValidatePasswordBinding.errorText.isShown)
        h.type(password.mFragmentValidatePasswordBinding.passwordInput, "Owner#2026")
        password.mFragmentValidatePasswordBinding.passwordInput.onEditorAction(EditorInfo.IME_ACTION_GO)
        h.idle(3)
        // The reset screen, entered twice; then back past the PIN screen that locked.
        h.type((h.shown(activity) as SollaRixFragment).mFragmentSollaRixBinding.pinEntryEdit, "8642")
        h.idle(2)
        h.type((h.shown(activity) as SollaRixFragment).mFragmentSollaRixBinding.pinEntryEdit, "8642")
        h.idle(5)
        assertEquals("8642", h.account("owner@example.com")["pin"].asString)
        assertTrue(h.shown(activity) is DashboardFragment)
    }

    @Test
    fun dashboardSwitchesToTheOtherVehicleAndLocksIt() {
        // The second contract is added to the seed account before sign-in, so the dashboard lists
        // two vehicles, with 100002 in row 1.
        h.account("owner@example.com")["contracts"].asJsonArray.add(100002L)
        // With a PIN key held, the door command below goes out with no PIN screen to fill in.
        val activity = h.signInWithPinKey()
        // The first vehicle's door value is saved beforehand to prove the command leaves it alone.
        val firstDoor = h.server.vehicleStatus(100001)["door"].asString
        // The title, the vehicle's name, opens the switch.
        val title = activity.toolbar!!.findViewById<TextView>(R.id.screen_titleAutoSize)!!
        h.tap(title)
        h.idle(3)
        val dashboard = h.shown(activity) as DashboardFragment
        val rows = dashboard.recyclerView!!
        // Tapping the container of row 1's view holder selects that vehicle.
        h.tap((rows.getChildViewHolder(h.rowView(rows, 1)) as VehicleListAdapter.VehicleViewHolder).binding.container)
        h.idle(3)
        // The chosen contract is stored in the preferences as a string.
        assertEquals("100002", h.app.preferenceManager.getString("contract_id", ""))
        assertEquals(h.vehicle(100002)["vrn"].asString, title.text.toString())
        // The lock status shown is 100002's, so the dashboard has reloaded the chosen vehicle's
        // state.
        assertEquals(activity.getString(R.string.unlock), dashboard.mDashboardFragmentBinding.lockStatus.text.toString())
        // The door command acts on the chosen vehicle, not the account's first.
        h.tapDoorSheet(activity)
        h.idle(3)
        assertEquals("lock", h.server.vehicleStatus(100002)["door"].asString)
        assertEquals(firstDoor, h.server.vehicleStatus(100001)["door"].asString)
    }

    /** A fix from the fused location provider, handed to the callback that the app registered with it. */
    private fun deviceLocation(activity: DashboardActivity, latitude: Double, longitude: Double) {
        // A fix from the provider named "fused", with only latitude and longitude set.
        val location = Location("fused").apply { this.latitude = latitude; this.longitude = longitude }
        // ViewModelProvider(activity) returns the activity's existing LocationViewModel, so the
        // callback reached here is the one the app registered.
        ViewModelProvider(activity)[LocationViewModel::class.java].locationData.locationCallback
            .onLocationResult(LocationResult.create(listOf(location)))
    }
}
