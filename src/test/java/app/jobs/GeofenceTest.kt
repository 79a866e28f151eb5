package app.jobs

import android.app.Dialog
import android.graphics.Rect
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.m_2
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.DashboardBaseBinding
import app.binding.SettingsBinding
import androidx.databinding.DataBindingUtil
import com.google.gson.JsonObject
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.ui.customview.TimeInputView
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceAreaFragment
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceDetailsFragment
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceFragment
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.viewgeofence.GeoFenceDetailFragment
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.viewgeofence.GeoFenceListFragment
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import suzuki.app.A017.SzkCnnctJp.R

/** The geofence jobs, reached from the dashboard's geofence tile after signing in with the seed account. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ResourceNameResources::class])
class GeofenceTest {
    private val h = AppHarness()
    private val zone = TimeZone.getDefault()

    /** The phone is set to Japan time: a geofence's times read the same on the form, the list and the detail. */
    @Before
    fun tokyo() = TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))

    @After
    fun stop() {
        h.stop()
        TimeZone.setDefault(zone)
    }

    @Test
    fun listsAndDeletesAGeofence() {
        val activity = openList()
        val list = h.shown(activity) as GeoFenceListFragment
        val row = rows(list).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Home", row.findViewById<TextView>(R.id.textTile)!!.text.toString())
        // Outside edit mode a row offers no delete.
        assertFalse(row.findViewById<View>(R.id.deleteImage)!!.isShown)
        // The map got the geofence's numbered marker, and the header its vehicle after the map.
        assertEquals("ic_view_geo_1", list.getViewModel().markerMap[1]!!.icon)
        assertEquals("Compact EV", activity.findViewById<TextView>(R.id.updated_time)!!.text.toString())
        deleteFirst(activity)
        h.idle(3)
        assertEquals(emptyList<Any>(), stored())
    }

    /** A geofence the back end sends without active days is listed with its type and times alone. */
    @Test
    fun geofenceWithoutActiveDaysIsListed() {
        stored()[0].remove("activeDay")
        val row = rows(h.shown(openList()) as GeoFenceListFragment).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Home", row.findViewById<TextView>(R.id.textTile)!!.text.toString())
        assertFalse(h.texts(row).toString(), h.texts(row).any { "null" in it })
    }

    @Test
    fun deletingAGeofenceRemovedElsewhereShowsTheServersError() {
        val activity = openList()
        // Removed from another phone after this one listed it.
        (stored() as MutableList<JsonObject>).clear()
        deleteFirst(activity)
        h.idleUntil(10) { message() == "No such geofence" }
        assertEquals("No such geofence", message())
    }

    @Test
    fun createsAGeofenceOfTheChosenTypeAreaAndDetails() {
        val activity = openList()
        val details = openCreateDetails(activity)
        val form = details.binding
        // The times typed into the fields, then the title (the minutes field gives up the focus).
        listOf(R.id.startTimeInput to listOf("07", "15"), R.id.endTimeInput to listOf("19", "45")).forEach { (id, hhmm) ->
            val time = form.dividerTop.findViewById<TimeInputView>(id)!!
            h.type(time.hhEditText, hhmm[0])
            h.type(time.mmEditText, hhmm[1])
        }
        h.type(form.valueInput, "Office")
        // Every day is preselected; Saturday and Sunday off leaves the weekdays, and a day off looks unlike one picked.
        h.tap(form.dividerTop.findViewById<Button>(R.id.btnSaturday)!!)
        h.tap(form.dividerTop.findViewById<Button>(R.id.btnSunday)!!)
        val shade = { id: Int -> form.dividerTop.findViewById<Button>(id)!!.let { it.backgroundTintList!!.getColorForState(it.drawableState, 0) } }
        assertNotEquals(shade(R.id.btnMonday), shade(R.id.btnSunday))
        // The owner (on) and the contract's guest (off) are offered for notification, no empty rows after them; the owner turns off, the guest on.
        assertEquals(activity.getString(R.string.name_author, "Aki Owner"), form.titleView.text.toString())
        assertEquals("Ren Guest", form.summaryView.text.toString())
        assertEquals(listOf(false, false), listOf(form.toggleLayout, form.footerLayout).map { it.isShown })
        h.tap(form.alertSwitch)
        h.tap(form.firstSwitch)
        h.tap(form.geoFenceButton)
        h.idle(3)
        val created = stored().last()
        assertEquals("Office", created["title"].asString)
        assertEquals("AREA_IN", created["type"].asString)
        // The area offered is the vehicle's parked place, with the default radius.
        assertEquals(35.6581, created["latitude"].asDouble, 1e-6)
        assertEquals(5.0, created["radius"].asDouble, 1e-6)
        assertEquals("2,3,4,5,6", created["notifyDays"].asString)
        assertEquals("07:15:00", created["time_start"].asString)
        assertEquals("19:45:00", created["time_end"].asString)
        assertEquals("Mon,Tue,Wed,Thu,Fri", created["activeDay"].asString)
        assertEquals("{\"1\":0,\"2\":1}", created["users"].toString())
        // Back on the list, it is listed second, with the times as typed.
        val row = h.rowView(rows(h.shown(activity) as GeoFenceListFragment), 1)
        assertEquals("Office", row.findViewById<TextView>(R.id.textTile)!!.text.toString())
        assertTrue(row.findViewById<TextView>(R.id.texViewTypeGeoFence)!!.text.contains("07:15~19:45"))
    }

    @Test
    fun detailTurnsTheGeofencesNotificationOff() {
        val activity = openList()
        h.tap(h.rowView(rows(h.shown(activity) as GeoFenceListFragment), 0))
        h.idle(3)
        val detail = h.shown(activity) as GeoFenceDetailFragment
        val screen = detail.fragmentGeofenceDetailBinding.incDetailsScreen
        assertEquals("Mon", screen.findViewById<TextView>(R.id.dayOfWeekValue)!!.text.toString())
        val notify = screen.findViewById<SwitchCompat>(R.id.switchSecondaryUserList)!!
        assertEquals(true, notify.isChecked)
        h.tap(notify)
        h.idle(3)
        assertEquals(0, stored().first()["notify"].asInt)
        assertEquals(activity.getString(R.string.off), screen.findViewById<TextView>(R.id.switchSecondaryUserText)!!.text.toString())
    }

    @Test
    fun detailEditRenamesTheGeofenceAndKeepsItsTimes() {
        val home = stored().first()
        home.addProperty("isAllDaySet", false); home.addProperty("time_start", "22:00:00"); home.addProperty("time_end", "00:00:00")
        val activity = openList()
        h.tap(h.rowView(rows(h.shown(activity) as GeoFenceListFragment), 0))
        h.idle(3)
        val screen = (h.shown(activity) as GeoFenceDetailFragment).fragmentGeofenceDetailBinding.incDetailsScreen
        assertEquals("22:00~00:00", screen.findViewById<TextView>(R.id.timeValue)!!.text.toString())
        h.tap(activity.findViewById<View>(R.id.editGeofence)!!)
        h.idle(2)
        val form = (h.shown(activity) as CreateGeoFenceDetailsFragment).binding
        // The form shows an end at midnight as 24:00; the back end keeps it as 00:00:00.
        assertEquals(listOf("22:00", "24:00"), times(form))
        h.type(form.valueInput, "Home 2")
        // In edit mode the header's action saves.
        h.tap(activity.findViewById<View>(R.id.editGeofence)!!)
        h.idle(3)
        assertEquals(listOf("Home 2", "22:00:00", "00:00:00"), listOf("title", "time_start", "time_end").map { home[it].asString })
        val row = h.rowView(rows(h.shown(activity) as GeoFenceListFragment), 0)
        assertEquals("Home 2", row.findViewById<TextView>(R.id.textTile)!!.text.toString())
    }

    @Test
    fun allDayGeofenceIsStoredAsAllDayAndStaysSoThroughRenames() {
        val activity = openList()
        val form = openCreateDetails(activity).binding
        h.type(form.valueInput, "Parking")
        h.tap(form.dividerTop.findViewById<SwitchCompat>(R.id.allDaySwitch)!!)
        assertEquals(listOf("00:00", "24:00"), times(form))
        h.tap(form.geoFenceButton)
        h.idle(3)
        val parking = stored().last()
        val allDay = { listOf(true, "00:00:00", "23:59:59") == listOf(parking["isAllDaySet"].asBoolean, parking["time_start"].asString, parking["time_end"].asString) }
        assertTrue(parking.toString(), allDay())
        assertTrue(h.rowView(rows(h.shown(activity) as GeoFenceListFragment), 1).findViewById<TextView>(R.id.texViewTypeGeoFence)!!.text.contains("00:00~24:00"))
        // Renamed twice from its detail, then its edit form opened once more: all day each time.
        listOf("Parking 2", "Parking 3", null).forEach { name ->
            h.tap(h.rowView(rows(h.shown(activity) as GeoFenceListFragment), 1))
            h.idle(3)
            h.tap(activity.findViewById<View>(R.id.editGeofence)!!)
            h.idle(2)
            val edit = (h.shown(activity) as CreateGeoFenceDetailsFragment).binding
            assertEquals(true, edit.dividerTop.findViewById<SwitchCompat>(R.id.allDaySwitch)!!.isChecked)
            assertEquals(listOf("00:00", "24:00"), times(edit))
            if (name == null) return
            h.type(edit.valueInput, name)
            h.tap(activity.findViewById<View>(R.id.editGeofence)!!)
            h.idle(3)
            assertEquals(name, parking["title"].asString)
            assertTrue(parking.toString(), allDay())
        }
    }

    @Test
    fun createFormKeepsAtLeastOneActiveDay() {
        val activity = openList()
        val details = openCreateDetails(activity)
        h.type(details.binding.valueInput, "Gym")
        val week = details.binding.dividerTop
        listOf(R.id.btnTuesday, R.id.btnWednesday, R.id.btnThursday, R.id.btnFriday, R.id.btnSaturday, R.id.btnSunday)
            .forEach { h.tap(week.findViewById<Button>(it)!!) }
        // Monday is the one day left: tapping it does not clear it.
        h.tap(week.findViewById<Button>(R.id.btnMonday)!!)
        assertEquals(true, week.findViewById<Button>(R.id.btnMonday)!!.isSelected)
        assertEquals(true, details.binding.geoFenceButton.isEnabled)
        h.tap(details.binding.geoFenceButton)
        h.idle(3)
        assertEquals("2", stored().last()["notifyDays"].asString)
    }

    @Test
    fun detailOfAGeofenceRemovedElsewhereShowsTheServersError() {
        val activity = openList()
        // Removed from another phone after this one listed it.
        (stored() as MutableList<JsonObject>).clear()
        h.tap(h.rowView(rows(h.shown(activity) as GeoFenceListFragment), 0))
        h.idleUntil(10) { (m_2.currentDialog as Dialog?)?.isShowing == true }
        assertEquals(true, (m_2.currentDialog as Dialog).isShowing)
        assertEquals("No such geofence", message())
    }

    /** The header's edit (its "Done" clear of the title's row), the first row's delete icon and the prompt's confirm. */
    private fun deleteFirst(activity: DashboardActivity) {
        h.tap(activity.findViewById<View>(R.id.editGeofence)!!)
        h.idle(1)
        val (title, done) = listOf(R.id.screenTitleLayout, R.id.editGeofence).map { Rect().apply { activity.findViewById<View>(it)!!.getGlobalVisibleRect(this) } }
        assertFalse("$title $done", Rect.intersects(title, done))
        h.tap(h.rowView(rows(h.shown(activity) as GeoFenceListFragment), 0).findViewById<View>(R.id.deleteImage)!!)
        h.idle(1)
        h.tap((m_2.currentDialog as Dialog).findViewById<View>(R.id.allow_btn)!!)
    }

    /** The message of the dialog shown last. */
    private fun message() = (m_2.currentDialog as Dialog?)?.findViewById<TextView>(com.bratetor.android.zms.maps.R.id.message)?.text?.toString()

    /** From the list's create button: the area-in type, then the area as offered, to the details form. */
    private fun openCreateDetails(activity: DashboardActivity): CreateGeoFenceDetailsFragment {
        val list = h.shown(activity) as GeoFenceListFragment
        h.tap(h.rowView(rows(list), 1).findViewById<View>(R.id.btnCreateGeofence)!!)
        h.idle(2)
        val types = (h.shown(activity) as CreateGeoFenceFragment).requireView().findViewById<RecyclerView>(R.id.rvGeofenceType)!!
        val areaIn = (0 until types.adapter!!.itemCount).map { h.rowView(types, it) }
            .first { it.findViewById<TextView>(R.id.tvTypeTitle)!!.text == activity.getString(R.string.area_in_notification) }
        h.tap(areaIn.findViewById<View>(R.id.cvMain)!!)
        h.idle(3)
        val area = h.shown(activity) as CreateGeoFenceAreaFragment
        // Robolectric draws no GL frame; the map surface's first frame reports the map ready, as on a device.
        area.mapView!!.notifyMapReady()
        h.idle(1)
        // The radius bar's ticks are labelled with their values, on screen.
        assertEquals(listOf("0", "20", "40", "60", "80", "100"), listOf(R.id.textView4, R.id.textView5, R.id.textView6, R.id.textView7, R.id.textView8, R.id.textView9)
            .map { (h.reachable(area.binding.switchLayout.findViewById<TextView>(it)!!) as TextView).text.toString() })
        h.tap(area.binding.switchLayout.findViewById<View>(R.id.btnAddGeofenceArea)!!)
        h.idle(2)
        return h.shown(activity) as CreateGeoFenceDetailsFragment
    }

    /** Signs in and opens the geofence list from the dashboard's tile. */
    private fun openList(): DashboardActivity {
        val activity = h.signIn()
        h.asActivityContext(activity)
        h.tap(DataBindingUtil.getBinding<DashboardBaseBinding>(h.shown(activity).requireView())!!.GeofenceSettingsView)
        h.idle(3)
        return activity
    }

    /** The form's start and end time fields, as shown. */
    private fun times(form: SettingsBinding) = listOf(R.id.startTimeInput, R.id.endTimeInput).map { id ->
        form.dividerTop.findViewById<TimeInputView>(id)!!.let { "${it.hhEditText.text}:${it.mmEditText.text}" } }

    private fun rows(list: GeoFenceListFragment) = list.requireView().findViewById<RecyclerView>(R.id.rcwGeofences)!!

    private fun stored() = h.serverState<List<JsonObject>>("geofences")
}
