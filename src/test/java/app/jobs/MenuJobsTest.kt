/*
 * Drives the signed-in app through its menu screens under Robolectric, each test reaching its
 * screen by tapping a row of the menu's binding. Tests first change the harness's back-end state
 * (accounts, vehicles, dealers) where needed, then sign in and check either the views shown or
 * what the app wrote back to that state. Helpers read a web view's last loaded URL, find a
 * screen's first recycler, tap a list row only after asserting it is enabled, and measure label
 * contrast for the appearance test. Night mode is process-wide, so teardown resets it after
 * stopping the harness.
 */
package app.jobs

import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.binding.ActionTextBinding
import app.binding.ButtonsLayoutBinding
import app.binding.ListItemBaseBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.ui.dealer.PreferredDealerFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.MenuFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.profile.AccountDeletionConfirmationFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import suzuki.app.A017.SzkCnnctJp.R

/** The menu jobs, reached as the user does: signed in, the dashboard's menu tile opens the menu. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class MenuJobsTest {
    /**
     * JUnit 4 builds a new test-class instance for each test method, so every test gets its own
     * harness.
     */
    private val h = AppHarness()

    @After
    fun stop() {
        h.stop()
        // AppCompatDelegate's default night mode is static, so Dark set by the appearance test
        // would otherwise carry into later tests in the same process.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
    }

    @Test
    fun profileShowsBackEndDetails() {
        val activity = openMenu()
        // The profile reuses a generic binding: the caption holds the account's name, the title
        // its email and the header its phone number, as the asserts below show.
        tap(activity) { it.layout8 }
        val profile = DataBindingUtil.getBinding<ActionTextBinding>(h.shown(activity).requireView())!!
        assertEquals("Aki Owner", profile.captionText.text.toString())
        assertEquals("owner@example.com", profile.titleText.text.toString())
        assertEquals("09012345678", profile.headerText.text.toString())
        // Enabled because the seeded account has no deletion request;
        // deletionAlreadyRequestedDisablesTheDeleteButton sets deletionStatus to 1 first and
        // expects the opposite.
        assertTrue(profile.actionButton.isEnabled)
    }

    @Test
    fun accountDeletionRequestReachesBackEnd() {
        val activity = openMenu()
        tap(activity) { it.layout8 }
        h.tap(DataBindingUtil.getBinding<ActionTextBinding>(h.shown(activity).requireView())!!.actionButton)
        h.idle(2)
        val confirm = h.shown(activity) as AccountDeletionConfirmationFragment
        // The confirm button stays disabled until the checkbox is ticked, so the checkbox tap must
        // come before the button tap.
        assertTrue(!confirm.binding.button.isEnabled)
        h.tap(confirm.binding.checkBox)
        h.tap(confirm.binding.button)
        h.idle(3)
        // The request is checked where the back end keeps it: the account's deletionStatus becomes
        // 1.
        assertEquals(1, h.account("owner@example.com")["deletionStatus"].asInt)
        val dialog = confirm.dialog!!
        assertTrue(dialog.isShowing)
        // All texts in the dialog's window are gathered; on failure the message lists them.
        val shown = h.texts(dialog.window!!.decorView)
        assertTrue(shown.toString(), activity.getString(R.string.delete_account_deletion_request_received) in shown)
    }

    @Test
    fun appearanceModeIsStoredAndApplied() {
        val activity = openMenu()
        tap(activity) { it.layout0 }
        val appearance = DataBindingUtil.getBinding<ButtonsLayoutBinding>(h.shown(activity).requireView())!!
        // Light: dark labels on a light screen, Light's check unlike the others.
        assertReads(activity.findViewById(R.id.tvDarkMode)!!, false)
        assertChecked(appearance) { it.secondaryButton }
        // The upper row chooses Dark; the stored value 1 pairs with MODE_NIGHT_YES, per the two
        // asserts below.
        h.tap(appearance.upperLayout)
        h.idle(1)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(1, h.app.preferenceManager.getInt(0, "themeModes"))
        // Dark: light labels on dark backgrounds, on the appearance screen (Dark's check apart), the menu, its dialog and the dashboard.
        val dark = h.current()
        assertReads(dark.findViewById(R.id.tvDarkMode)!!, true)
        assertChecked(DataBindingUtil.getBinding(h.shown(dark).requireView())!!) { it.primaryButton }
        h.tap(dark.getToolbar()!!.findViewById<View>(R.id.ivBack)!!)
        h.idle(2)
        assertReads(dark.findViewById(R.id.textViewAppearanceSettingTitle)!!, true)
        val menu = h.shown(dark) as MenuFragment
        h.tap(menu.binding.subtitleView)
        h.idle(1)
        // The logout dialog is checked too, since a dialog's window is themed apart from the
        // screen behind it.
        assertReads(menu.logoutDialog!!.findViewById(R.id.screen_title)!!, true)
        h.tap(menu.logoutDialog!!.findViewById<View>(R.id.btnCancel)!!)
        // Back from the menu returns to the dashboard, whose watch-setting title is checked next.
        dark.onBackPressedDispatcher.onBackPressed()
        h.idle(2)
        assertReads(dark.findViewById(R.id.textViewWatchSettingTitle)!!, true)
        // The next start applies the stored mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        h.launch()
        h.idle(3)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun faqPageLoads() {
        val activity = openMenu()
        tap(activity) { it.layout6 }
        assertEquals("FAQFragment", h.shown(activity).javaClass.simpleName)
        assertEquals("https://www.example.com/app/faq", loadedUrl(h.shown(activity)))
    }

    @Test
    fun privacyPolicyAndTermsPagesLoad() {
        val activity = openMenu()
        tap(activity) { it.layout9 }
        // The terms-and-policy list opens each page in a web view; back returns to the list
        // between them.
        h.tap(h.shown(activity).requireView().findViewById<View>(R.id.privacyContainer)!!)
        h.idle(2)
        assertEquals("https://www.example.com/app/privacy", loadedUrl(h.shown(activity)))
        activity.onBackPressedDispatcher.onBackPressed()
        h.idle(2)
        h.tap(h.shown(activity).requireView().findViewById<View>(R.id.termsContainer)!!)
        h.idle(2)
        assertEquals("https://www.example.com/app/terms", loadedUrl(h.shown(activity)))
        // the list's own back icon leads back to the menu
        activity.onBackPressedDispatcher.onBackPressed()
        h.idle(2)
        // After the second back, the list's toolbar back icon, not the system back, is what leads
        // to the menu.
        h.tap(activity.getToolbar()!!.findViewById<View>(R.id.ivBack)!!)
        h.idle(2)
        assertTrue(h.shown(activity) is MenuFragment)
    }

    @Test
    fun vehicleDetailsShowTheAccountsVehicle() {
        val activity = openMenu()
        tap(activity) { it.layout10 }
        val details = h.shown(activity)
        assertEquals("VehicleDetailsFragment", details.javaClass.simpleName)
        val shown = h.texts(details.requireView())
        assertTrue(shown.toString(), "Shinagawa 300 a 12-34" in shown && "Compact EV" in shown && "Active" in shown)
        // With driver authentication obtained (RoE status 1) the odometer shows.
        assertTrue(shown.toString(), activity.getString(R.string.value_km).format("12,840") in shown)
    }

    /** A guest, who has no vehicle of their own, sees the vehicle shared with them. */
    @Test
    fun guestVehicleDetailsShowTheSharedVehicle() {
        // The guest's credentials are passed explicitly; the other tests sign in as the default
        // owner.
        val activity = h.signIn("guest@example.com", "Guest#2026")
        h.openMenu(activity)
        tap(activity) { it.layout10 }
        assertEquals("VehicleDetailsFragment", h.shown(activity).javaClass.simpleName)
        assertTrue("Shinagawa 300 a 12-34" in h.texts(h.shown(activity).requireView()))
    }

    @Test
    fun preferredDealerShownAndItsWebPageOpens() {
        val activity = openMenu()
        h.asActivityContext(activity)
        tap(activity) { it.layout7 }
        val dealer = h.shown(activity) as PreferredDealerFragment
        assertEquals("Minato Motors", dealer.binding.secondTextView.text.toString())
        assertEquals("0312345678", dealer.binding.thirdTextView.text.toString())
        // The first card opens the dealer's web page, whose URL comes from the seeded dealer.
        h.tap(dealer.binding.firstCardView)
        h.idle(2)
        assertEquals("DealerWebViewFragment", h.shown(activity).javaClass.simpleName)
        assertEquals("https://dealer.example.com/minato", loadedUrl(h.shown(activity)))
    }

    /** Each row of the menu's vehicle list (activated, so enabled) opens its own vehicle's details. */
    @Test
    fun vehicleListOpensEachVehiclesDetails() {
        // With two contracts the vehicle-details row shows a vehicle list first instead of going
        // straight to details.
        addSecondVehicle()
        val activity = openMenu()
        tap(activity) { it.layout10 }
        listOf("Shinagawa 300 a 12-34", "Nerima 500 b 56-78").forEachIndexed { index, vrn ->
            assertEquals("VehicleSettingsVehicleListFragment", h.shown(activity).javaClass.simpleName)
            pickRow(activity, index)
            assertEquals("VehicleDetailsFragment", h.shown(activity).javaClass.simpleName)
            assertTrue(vrn in h.texts(h.shown(activity).requireView()))
            // Back returns to the list so the next iteration starts from it, as the loop's first
            // assert checks.
            activity.onBackPressedDispatcher.onBackPressed()
            h.idle(2)
        }
    }

    @Test
    fun preferredDealerChosenThroughTheVehicleList() {
        addSecondVehicle()
        val activity = openMenu()
        h.asActivityContext(activity)
        tap(activity) { it.layout7 }
        assertEquals("VehicleListFragment", h.shown(activity).javaClass.simpleName)
        // Row 1 is the second vehicle; its dealer name was changed on the copy, so seeing it
        // proves the right vehicle's dealer is shown.
        pickRow(activity, 1)
        val dealer = h.shown(activity) as PreferredDealerFragment
        assertEquals("Nerima Motors", dealer.binding.secondTextView.text.toString())
        // A primary vehicle's dealer also offers its inspection page.
        h.tap(dealer.binding.secondCardView)
        h.idle(2)
        // The inspection URL is still the first dealer's, because addSecondVehicle copies the
        // dealer and changes only its name.
        assertEquals("https://dealer.example.com/minato/inspection", loadedUrl(h.shown(activity)))
    }

    @Test
    fun dealerWithoutAddressIsNotOpened() {
        // Without an address the dealer row keeps the menu shown and raises the no-data toast
        // instead.
        h.vehicle(100001L).getAsJsonObject("dealer").remove("address")
        val activity = openMenu()
        tap(activity) { it.layout7 }
        assertEquals("MenuFragment", h.shown(activity).javaClass.simpleName)
        assertEquals(activity.getString(R.string.dealer_details_no_data), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deletionAlreadyRequestedDisablesTheDeleteButton() {
        h.account("owner@example.com").addProperty("deletionStatus", 1)
        val activity = openMenu()
        tap(activity) { it.layout8 }
        assertTrue(!DataBindingUtil.getBinding<ActionTextBinding>(h.shown(activity).requireView())!!.actionButton.isEnabled)
    }

    private fun openMenu(): DashboardActivity {
        val activity = h.signIn()
        h.openMenu(activity)
        return activity
    }

    private fun tap(activity: DashboardActivity, row: (app.binding.VehicleDetailsBinding2) -> View) {
        // The row selector gets the menu fragment's binding; three idle passes let the next
        // screen's fragment transaction settle.
        h.tap(row((h.shown(activity) as MenuFragment).binding))
        h.idle(3)
    }

    /** [label] reads on what is behind it: its nearest background colour, else the window's as its theme gives it
     *  (Robolectric keeps a window's background as resolved before AppCompat's night mode); light on dark in Dark. */
    private fun assertReads(label: TextView, dark: Boolean) {
        var view: View = label
        // Climbs parents until one has a plain colour background, stopping below the root view.
        while (view.background !is ColorDrawable && view.parent !== view.rootView) view = view.parent as View
        val background = (view.background as? ColorDrawable)?.color
            ?: TypedValue().also { label.context.theme.resolveAttribute(android.R.attr.windowBackground, it, true) }.data
        // Text colour is composited over the background first, so a translucent label is judged as
        // it looks; white on black gives 21, and 4.5 is the WCAG AA minimum for normal text.
        val contrast = ColorUtils.calculateContrast(ColorUtils.compositeColors(label.currentTextColor, background), background)
        assertTrue("contrast $contrast", contrast >= 4.5)
        // A background luminance under 0.5 counts as dark: black is 0, white 1.
        assertEquals(dark, ColorUtils.calculateLuminance(background) < 0.5)
    }

    /** The chosen mode's check shows its own icon, untinted (the theme's tint painted all three alike), the others theirs. */
    private fun assertChecked(appearance: ButtonsLayoutBinding, chosen: (ButtonsLayoutBinding) -> View) {
        // Order is Light, Dark, then the third mode: the test's Light state checks secondaryButton
        // and Dark checks primaryButton.
        val checks = listOf(appearance.secondaryButton, appearance.primaryButton, appearance.tertiaryButton)
        // Only the chosen view, matched by identity, expects the enabled check; each other view
        // expects the grey one.
        assertEquals(checks.map { if (it === chosen(appearance)) R.drawable.ic_blue_check_enabled else R.drawable.ic_grey_check_disabled },
            checks.map { shadowOf(it.background).createdFromResId })
        assertTrue(checks.all { it.backgroundTintList == null })
    }

    private fun loadedUrl(screen: Fragment) =
        shadowOf(screen.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl

    private fun pickRow(activity: DashboardActivity, index: Int) {
        // The first RecyclerView found in the shown screen holds the rows; the row must be
        // enabled, or the tap would prove nothing.
        val row = DataBindingUtil.getBinding<ListItemBaseBinding>(h.rowView(findRecycler(h.shown(activity).requireView())!!, index))!!
        assertTrue(row.contentLayout.isEnabled)
        h.tap(row.contentLayout)
        h.idle(2)
    }

    /**
     * Depth-first in child order; returns the first RecyclerView found, or null when there is
     * none.
     */
    private fun findRecycler(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRecycler(view.getChildAt(it)) }
        else -> null
    }

    /** A second vehicle with its own dealer on the seed owner's account. */
    private fun addSecondVehicle() {
        // deepCopy keeps edits off vehicle 100001; the copy is stored under 100002 and its
        // contract id is changed to match.
        h.serverState<MutableMap<Long, JsonObject>>("vehicles")[100002L] = h.vehicle(100001L).deepCopy().apply {
            addProperty("contractID", 100002L)
            addProperty("vrn", "Nerima 500 b 56-78")
            getAsJsonObject("dealer").addProperty("name", "Nerima Motors")
        }
        // Adding the contract id to the account is what makes the second vehicle listed for the
        // owner.
        h.account("owner@example.com")["contracts"].asJsonArray.add(100002L)
    }}
