package app.jobs

import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.m_2
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.DashboardBaseBinding
import androidx.databinding.DataBindingUtil
import com.google.gson.JsonObject
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceAreaFragment
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceDetailsFragment
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceFragment
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.viewgeofence.GeoFenceDetailFragment
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.viewgeofence.GeoFenceListFragment
import org.junit.After
import org.junit.Assert.assertEquals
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

    @After
    fun stop() = h.stop()

    @Test
    fun listsAndDeletesAGeofence() {
        val activity = openList()
        val list = h.shown(activity) as GeoFenceListFragment
        val row = rows(list).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Home", row.findViewById<TextView>(R.id.textTile)!!.text.toString())
        // The map got the geofence's numbered marker, and the header its vehicle after the map.
        assertEquals("ic_view_geo_1", list.getViewModel().markerMap[1]!!.icon)
        assertEquals("Compact EV", activity.findViewById<TextView>(R.id.updated_time)!!.text.toString())
        activity.findViewById<View>(R.id.editGeofence)!!.performClick()
        h.idle(1)
        row.findViewById<View>(R.id.deleteImage)!!.performClick()
        h.idle(1)
        (m_2.currentDialog as Dialog).findViewById<View>(R.id.allow_btn)!!.performClick()
        h.idle(3)
        assertEquals(emptyList<Any>(), stored())
    }

    @Test
    fun createsAGeofenceOfTheChosenTypeAreaAndDetails() {
        val activity = openList()
        val details = openCreateDetails(activity)
        details.binding.valueInput.setText("Office")
        // Every day is preselected; Saturday and Sunday off leaves the weekdays.
        details.binding.dividerTop.findViewById<Button>(R.id.btnSaturday)!!.performClick()
        details.binding.dividerTop.findViewById<Button>(R.id.btnSunday)!!.performClick()
        details.binding.geoFenceButton.performClick()
        h.idle(3)
        val created = stored().last()
        assertEquals("Office", created["title"].asString)
        assertEquals("AREA_IN", created["type"].asString)
        // The area offered is the vehicle's parked place, with the default radius.
        assertEquals(35.6581, created["latitude"].asDouble, 1e-6)
        assertEquals(5.0, created["radius"].asDouble, 1e-6)
        assertEquals("2,3,4,5,6", created["notifyDays"].asString)
        assertEquals("09:00:00", created["time_start"].asString)
        assertEquals("17:00:00", created["time_end"].asString)
        assertEquals("Mon,Tue,Wed,Thu,Fri", created["activeDay"].asString)
        // Back on the list, it is listed second.
        val row = rows(h.shown(activity) as GeoFenceListFragment).findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Office", row.findViewById<TextView>(R.id.textTile)!!.text.toString())
    }

    @Test
    fun detailTurnsTheGeofencesNotificationOff() {
        val activity = openList()
        rows(h.shown(activity) as GeoFenceListFragment).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        h.idle(3)
        val detail = h.shown(activity) as GeoFenceDetailFragment
        val screen = detail.fragmentGeofenceDetailBinding.incDetailsScreen
        assertEquals("Mon", screen.findViewById<TextView>(R.id.dayOfWeekValue)!!.text.toString())
        val notify = screen.findViewById<SwitchCompat>(R.id.switchSecondaryUserList)!!
        assertEquals(true, notify.isChecked)
        notify.performClick()
        h.idle(3)
        assertEquals(0, stored().first()["notify"].asInt)
        assertEquals(activity.getString(R.string.off), screen.findViewById<TextView>(R.id.switchSecondaryUserText)!!.text.toString())
    }

    @Test
    fun detailEditRenamesTheGeofence() {
        val activity = openList()
        rows(h.shown(activity) as GeoFenceListFragment).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        h.idle(3)
        activity.findViewById<View>(R.id.editGeofence)!!.performClick()
        h.idle(2)
        val form = h.shown(activity) as CreateGeoFenceDetailsFragment
        form.binding.valueInput.setText("Home 2")
        // In edit mode the header's action saves.
        activity.findViewById<View>(R.id.editGeofence)!!.performClick()
        h.idle(3)
        assertEquals("Home 2", stored().first()["title"].asString)
        val row = rows(h.shown(activity) as GeoFenceListFragment).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Home 2", row.findViewById<TextView>(R.id.textTile)!!.text.toString())
    }

    @Test
    fun createFormKeepsAtLeastOneActiveDay() {
        val activity = openList()
        val details = openCreateDetails(activity)
        details.binding.valueInput.setText("Gym")
        val week = details.binding.dividerTop
        listOf(R.id.btnTuesday, R.id.btnWednesday, R.id.btnThursday, R.id.btnFriday, R.id.btnSaturday, R.id.btnSunday)
            .forEach { week.findViewById<Button>(it)!!.performClick() }
        // Monday is the one day left: tapping it does not clear it.
        week.findViewById<Button>(R.id.btnMonday)!!.performClick()
        assertEquals(true, week.findViewById<Button>(R.id.btnMonday)!!.isSelected)
        assertEquals(true, details.binding.geoFenceButton.isEnabled)
        details.binding.geoFenceButton.performClick()
        h.idle(3)
        assertEquals("2", stored().last()["notifyDays"].asString)
    }

    @Test
    fun detailOfAGeofenceRemovedElsewhereShowsTheServersError() {
        val activity = openList()
        // Removed from another phone after this one listed it.
        (stored() as MutableList<JsonObject>).clear()
        rows(h.shown(activity) as GeoFenceListFragment).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        h.idleUntil(10) { (m_2.currentDialog as Dialog?)?.isShowing == true }
        val dialog = m_2.currentDialog as Dialog
        assertEquals(true, dialog.isShowing)
        assertEquals("No such geofence", dialog.findViewById<TextView>(com.bratetor.android.zms.maps.R.id.message)!!.text.toString())
    }

    /** From the list's create button: the area-in type, then the area as offered, to the details form. */
    private fun openCreateDetails(activity: DashboardActivity): CreateGeoFenceDetailsFragment {
        val list = h.shown(activity) as GeoFenceListFragment
        rows(list).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.btnCreateGeofence)!!.performClick()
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
        area.binding.switchLayout.findViewById<View>(R.id.btnAddGeofenceArea)!!.performClick()
        h.idle(2)
        return h.shown(activity) as CreateGeoFenceDetailsFragment
    }

    /** Signs in and opens the geofence list from the dashboard's tile. */
    private fun openList(): DashboardActivity {
        val activity = h.signIn()
        h.asActivityContext(activity)
        DataBindingUtil.getBinding<DashboardBaseBinding>(h.shown(activity).requireView())!!.GeofenceSettingsView.performClick()
        h.idle(3)
        return activity
    }

    private fun rows(list: GeoFenceListFragment) = list.requireView().findViewById<RecyclerView>(R.id.rcwGeofences)!!

    private fun stored() = h.serverState<List<JsonObject>>("geofences")
}
