/*
 * Drives the guest-user screens the way a user would, starting from a signed-in dashboard. Each
 * test opens its screen through the chain of helpers at the end (openGuests leads to openInvite
 * and openDetail), taps and types through the harness, and lets queued work run with idle. It then
 * checks two things: the server's guest records for contract 100001 and the rows the list redraws
 * from them. Every test gets a new harness, which is stopped after it.
 */
package app.jobs

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemBaseBinding
import app.binding.RecyclerViewBindingBase
import app.binding.SecondaryUserBaseBinding
import app.inject.menu.SecondaryUserAdapter
import app.binding.SecondaryUserDetailsBindingBase
import app.binding.SecondaryUsrDetailBaseBinding
import com.google.android.material.textfield.TextInputEditText
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondUsrInviteFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondUsrSettingFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondaryUserDetailsEditFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondaryUsrDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import suzuki.app.A017.SzkCnnctJp.R

/** The guest-user jobs, reached from the dashboard's menu as the app routes (seed: one active, one invited guest). */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class GuestUsersTest {
    /**
     * JUnit makes a new instance of the class for each test, so no server or activity state
     * carries over from one test to the next.
     */
    private val h = AppHarness()

    @After
    fun stop() = h.stop()

    @Test
    fun guestList() {
        val activity = h.signIn()
        val list = openGuests(activity)
        // Names are read in adapter order: the active seed guest first, then the invited one.
        assertEquals(listOf("Ren Guest", "Aoi"), rowNames(list))
    }

    @Test
    fun inviteGuest() {
        val activity = h.signIn()
        val form = openInvite(activity)
        // While the invite form is shown, neither the Edit action nor the about icon appears in
        // the header.
        assertFalse(listActionShown(activity))
        // The guest's name goes into the field bound as passwordInput and the address into
        // emailInput, since that is how the form binds them.
        h.type(form.binding.passwordInput, "Sakura Ito")
        h.type(form.binding.emailInput, "sakura@example.com")
        h.tap(form.binding.secondaryButton)
        h.idle(3)
        assertTrue(h.server.guests(100001).any { it["email"].asString == "sakura@example.com" && it["name"].asString == "Sakura Ito" })
        // A successful invite shows sectionTwo, and its primary button leads back to the list,
        // where the new guest is added at the end.
        assertEquals(View.VISIBLE, form.binding.sectionTwo.visibility)
        h.tap(form.binding.primaryButton)
        h.idle(3)
        assertEquals(listOf("Ren Guest", "Aoi", "Sakura Ito"), rowNames(h.shown(activity) as SecondUsrSettingFragment))
    }

    @Test
    fun guestDetail() {
        val activity = h.signIn()
        val detail = openDetail(activity, 0)
        assertFalse(listActionShown(activity))
        val b = binding<SecondaryUsrDetailBaseBinding>(detail)
        assertEquals("Ren Guest", b.nameValueTv.text.toString())
        assertEquals("guest@example.com", b.emailValueTv.text.toString())
        assertEquals(activity.getString(R.string.edit_permission_text), b.resendInvitationButton.text.toString())
    }

    @Test
    fun resendInvitation() {
        val activity = h.signIn()
        val detail = openDetail(activity, 1) as SecondaryUsrDetailFragment
        h.tap(binding<SecondaryUsrDetailBaseBinding>(detail).resendInvitationButton)
        h.idle(1)
        // the resend form comes filled with the guest's name and address
        val form = detail.activeDialog!!
        assertEquals("pending@example.com", form.findViewById<TextInputEditText>(R.id.userEmail_et)!!.text.toString())
        // A name with a space inside is kept (its edges trimmed) and sent.
        h.type(form.findViewById<TextInputEditText>(R.id.userName_et)!!, " Aoi Mori ")
        h.tap(form.findViewById<Button>(R.id.sendInvitationBtn)!!)
        h.idle(1)
        // Sending opens a second dialog, a confirmation, and activeDialog now points to it;
        // allow_btn confirms the send.
        h.tap(detail.activeDialog!!.findViewById<View>(R.id.allow_btn)!!)
        h.idle(3)
        val guest = h.server.guests(100001).first { it["uniqueID"].asLong == 5002L }
        // The server counts sends per guest, and after this single resend the count is expected to
        // be 2.
        assertEquals(2, guest["sent"].asInt)
        assertEquals("Aoi Mori", guest["name"].asString)
    }

    @Test
    fun removeGuest() {
        val activity = h.signIn()
        val list = openGuests(activity)
        // The list's Edit action shares its id with the geofence screen's. It turns the rows into
        // EditUserViewHolder rows, whose iconView starts a removal.
        h.tap(activity.getToolbar()!!.findViewById<TextView>(R.id.editGeofence)!!)
        h.idle(1)
        h.tap((row(list, 1) as SecondaryUserAdapter.EditUserViewHolder).binding.iconView)
        h.idle(1)
        // The removal asks for confirmation in the list fragment's own dialog.
        h.tap(list.dialog!!.findViewById<View>(R.id.allow_btn)!!)
        h.idle(3)
        // Only the active guest is left, both on the server and in the redrawn list.
        assertEquals(listOf(5001L), h.server.guests(100001).map { it["uniqueID"].asLong })
        assertEquals(listOf("Ren Guest"), rowNames(list))
    }

    @Test
    fun removeGuestFromDetail() {
        val activity = h.signIn()
        val detail = openDetail(activity, 1) as SecondaryUsrDetailFragment
        h.tap(binding<SecondaryUsrDetailBaseBinding>(detail).removeWatchButton)
        h.idle(1)
        h.tap(detail.activeDialog!!.findViewById<View>(R.id.allow_btn)!!)
        h.idle(3)
        assertEquals(listOf(5001L), h.server.guests(100001).map { it["uniqueID"].asLong })
        assertEquals(listOf("Ren Guest"), rowNames(h.shown(activity) as SecondUsrSettingFragment))
    }

    @Test
    fun editGuest() {
        val activity = h.signIn()
        val detail = openDetail(activity, 0)
        // For an active guest this button carries the edit-permission label checked in
        // guestDetail, and it opens the edit fragment instead of the resend dialog.
        h.tap(binding<SecondaryUsrDetailBaseBinding>(detail).resendInvitationButton)
        h.idle(2)
        val edit = h.shown(activity) as SecondaryUserDetailsEditFragment
        val b = binding<SecondaryUserDetailsBindingBase>(edit)
        assertTrue(b.doorLockSwitch.isChecked)
        h.tap(b.doorLockSwitch)
        h.tap(b.resendInvitationButton)
        h.idle(3)
        val settings = h.server.guests(100001).first { it["uniqueID"].asLong == 5001L }["settings"].asJsonObject
        // With the door-lock switch turned off, CARLOCK is stored as 999, while TRIP, which was
        // not touched, stays 1.
        assertEquals(999, settings["CARLOCK"].asInt)
        assertEquals(1, settings["TRIP"].asInt)
        // Saving returns to the guest's detail.
        assertTrue(h.shown(activity) is SecondaryUsrDetailFragment)
    }

    /** The form refuses an empty invitation and a malformed address itself (showing its error, and settling); the server refuses an address already invited, and the app shows its message. */
    @Test
    fun inviteRefusals() {
        val activity = h.signIn()
        val form = openInvite(activity)
        // With both fields empty, the form keeps its send button disabled.
        assertFalse(form.binding.secondaryButton.isEnabled)
        h.type(form.binding.emailInput, "not-an-address")
        h.type(form.binding.passwordInput, "Twice")
        assertFalse(form.binding.secondaryButton.isEnabled)
        // A malformed address keeps the button disabled even after a name is given, and the form
        // shows the format error in titleText.
        assertEquals(activity.getString(R.string.email_is_not_correct_form), form.binding.titleText.text.toString())
        h.idle(1)
        // After one idle pass no layout is pending, so showing the error left the form settled.
        assertFalse(form.binding.root.isLayoutRequested)
        h.type(form.binding.emailInput, "guest@example.com")
        assertTrue(form.binding.secondaryButton.isEnabled)
        h.tap(form.binding.secondaryButton)
        h.idle(3)
        // The server refused the address that was already invited, so the count stays at the two
        // seed guests.
        assertEquals(2, h.server.guests(100001).size)
        val error = form.errorDialog!!
        assertTrue(error.isShowing)
        assertEquals("This guest is already invited", error.findViewById<TextView>(com.bratetor.android.zms.maps.R.id.message)!!.text.toString())
        // Unlike a successful invite, a refused one leaves sectionTwo hidden.
        assertEquals(View.GONE, form.binding.sectionTwo.visibility)
    }

    /** With two vehicles, the guest users' vehicle list comes first; each row tells how many guests its vehicle has. */
    @Test
    fun guestVehicleRowsShowTheirCount() {
        // Giving the owner a second contract makes the menu entry open a vehicle list first,
        // instead of the guest list.
        h.account("owner@example.com")["contracts"].asJsonArray.add(100002L)
        val activity = h.signIn()
        h.tap(h.openMenu(activity).binding.layout4)
        h.idle(3)
        val vehicles = binding<RecyclerViewBindingBase>(h.shown(activity)).recyclerView
        // Row 0 formats the registered text with 2, the number of seed guests on 100001. Row 1, a
        // vehicle with no guests, shows the not-registered text.
        assertEquals(listOf(activity.getString(R.string.secondary_user_register).format(2), activity.getString(R.string.secondary_user_not_register)),
            (0..1).map { DataBindingUtil.getBinding<ListItemBaseBinding>(h.rowView(vehicles, it))!!.userDescTv.text.toString() })
    }

    /** The list's "Edit" or about icon in the header. */
    private fun listActionShown(activity: DashboardActivity) = listOf(R.id.editGeofence, R.id.layoutAboutGeoFence).any { activity.findViewById<View>(it)!!.isShown }

    /**
     * Menu entry layout4 opens the list. Because of the safe calls, the explaining dialog is
     * dismissed with deny_btn only when one is up, so later visits pass straight through.
     */
    private fun openGuests(activity: DashboardActivity): SecondUsrSettingFragment {
        h.tap(h.openMenu(activity).binding.layout4)
        h.idle(3)
        val list = h.shown(activity) as SecondUsrSettingFragment
        // the first visit explains guest users in a dialog
        list.dialog?.findViewById<TextView>(R.id.deny_btn)?.let { h.tap(it) }
        h.idle(1)
        return list
    }

    private fun openInvite(activity: DashboardActivity): SecondUsrInviteFragment {
        h.tap(binding<SecondaryUserBaseBinding>(openGuests(activity)).addSecondaryUserBtn)
        h.idle(2)
        return h.shown(activity) as SecondUsrInviteFragment
    }

    /**
     * The tap goes to the row's rootContainer, which needs the row to be a
     * SecondaryUserViewHolder. Any other holder fails the cast.
     */
    private fun openDetail(activity: DashboardActivity, index: Int): Fragment {
        h.tap((row(openGuests(activity), index) as SecondaryUserAdapter.SecondaryUserViewHolder).binding.rootContainer)
        h.idle(2)
        return h.shown(activity) as SecondaryUsrDetailFragment
    }

    private fun rows(list: SecondUsrSettingFragment): RecyclerView {
        return binding<SecondaryUserBaseBinding>(list).secondUserRecycleView
    }

    /**
     * rowView gives the row's view, and the RecyclerView maps it back to its holder.
     */
    private fun row(list: SecondUsrSettingFragment, index: Int) = rows(list).getChildViewHolder(h.rowView(rows(list), index))!!

    private fun rowNames(list: SecondUsrSettingFragment): List<String> {
        val rows = rows(list)
        // Every adapter position must already have a bound SecondaryUserViewHolder; a position
        // without one makes the cast throw.
        return (0 until rows.adapter!!.itemCount).map { (rows.findViewHolderForAdapterPosition(it) as SecondaryUserAdapter.SecondaryUserViewHolder).binding.subtitleText.text.toString() }
    }

    /**
     * Fails at once if the fragment's root view was not inflated through data binding or has a
     * binding of another type.
     */
    private fun <T : ViewDataBinding> binding(fragment: Fragment): T = DataBindingUtil.getBinding<T>(fragment.requireView())!!
}
