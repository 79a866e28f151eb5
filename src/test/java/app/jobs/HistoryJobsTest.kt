package app.jobs

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.binding.AldeNexBinding
import app.binding.AldeNexItemBinding
import app.binding.CircleProgressBinding
import app.binding.RecyclerListBinding
import app.tracking.state.LocationListViewModel
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.ui.aldenex.AldeNexFragment
import com.jalnefen.suzukiconnect.global.jp.ui.aldenex.drivinghistoryfullmap.AldeNexFullMapFragment
import com.jalnefen.suzukiconnect.global.jp.ui.aldenex.drivinghistorydetails.AldeNexDetailsFragment
import com.google.gson.JsonArray
import com.jalnefen.suzukiconnect.global.jp.ui.dealer.PreferredDealerFragment
import datepicker.MonthPickerDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import suzuki.app.A017.SzkCnnctJp.R

/** Signed in, the bottom navigation's driving history tab: the month's score and trips, a trip's details and its full route map. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class HistoryJobsTest {
    private val h = AppHarness()

    @After
    fun stop() = h.stop()

    @Test
    fun drivingHistoryMonthTripAndRouteMap() {
        val activity = h.signIn()
        h.asActivityContext(activity)
        assertEquals("DashboardFragment", h.shown(activity).javaClass.simpleName)
        val history = openDecember(activity)
        // The screen's own title, not the dashboard's it came from.
        assertEquals(activity.getString(R.string.driving_history_text), activity.findViewById<TextView>(R.id.screen_title)!!.text.toString())
        val screen = DataBindingUtil.getBinding<AldeNexBinding>(history.requireView())!!
        // The monthly report is the list's first row; the layout's own copy, which nothing fills, takes no room.
        assertEquals(false, screen.topLayout.isShown)
        val list = screen.recyclerView
        val report = h.rowView(list, 0)
        // mean score of December's two trips (91, 85); one harsh braking, one harsh acceleration
        val monthly = DataBindingUtil.getBinding<CircleProgressBinding>(report)!!
        assertEquals("88", monthly.fourthTextView.text.toString())
        assertEquals("1", monthly.fifthTextView.text.toString())
        assertEquals(3, list.adapter!!.itemCount) // the report and two days
        // newest day first: 12/05, then 12/02 with the trip that had both events
        val day = DataBindingUtil.getBinding<RecyclerListBinding>(h.rowView(list, 2))!!.rv
        h.tap(DataBindingUtil.getBinding<AldeNexItemBinding>(h.rowView(day, 0))!!.tripContainer)
        h.idle(3)
        val details = h.shown(activity) as AldeNexDetailsFragment
        // the details list: its header, the trip's start, its two driving events and its end, in that order
        assertEquals(listOf("Header", null, "1", "2", null), ViewModelProvider(activity)[LocationListViewModel::class.java].locations.map { it.behaviourID })
        h.tap(h.rowView(details.mFragmentAldeNexDetailsBinding.recyclerView, 0).findViewById<View>(R.id.imageFullScreenMap)!!)
        h.idle(3)
        val full = h.shown(activity) as AldeNexFullMapFragment
        // The route's start, then its end, tapped in the list is selected on the map.
        val points = full.aldeNexMapFragment!!.mAldeNexMapBinding.appBar.recyclerView
        for (point in listOf(R.id.drivingBehaviourStartPoint, R.id.drivingBehaviourEndPoint)) {
            full.binding.actionButton.visibility = View.GONE
            h.tap((0 until points.adapter!!.itemCount).firstNotNullOf { h.rowView(points, it).findViewById<View>(point) })
            h.idle(1)
            assertTrue(full.binding.actionButton.isShown)
        }
    }

    /** A trip the back end sends without an end time is listed under the day it started. */
    @Test
    fun tripWithoutEndTimeIsListed() {
        h.vehicle().getAsJsonArray("trips").map { it.asJsonObject }.first { it["tripDetailsID"].asInt == 4103 }.remove("tripEndTime")
        val list = DataBindingUtil.getBinding<AldeNexBinding>(openDecember(h.signIn()).requireView())!!.recyclerView
        assertEquals(3, list.adapter!!.itemCount) // the report and two days
    }

    /** The history tab, moved by its month picker to December 2026 (the seed's trips start in November 2026). */
    private fun openDecember(activity: DashboardActivity): AldeNexFragment {
        h.tap(activity.bottomNavigation.findViewById<View>(R.id.driving_history)!!)
        h.idle(3)
        val history = h.shown(activity) as AldeNexFragment
        history.showMonthSelector()
        h.idle(1)
        val picker = history.childFragmentManager.findFragmentByTag("MonthPickerDialogFragment") as MonthPickerDialogFragment
        picker.pickerController.yearWheel.currentItem = 0
        picker.pickerController.monthWheel.currentItem = 1
        h.tap(picker.dialog!!.findViewById<View>(R.id.submitMonth)!!)
        h.idle(3)
        return history
    }

    /** A month with no data: its info icon opens the dealer page, and back on the history its title and the bottom bar show again. */
    @Test
    fun dealerPageFromAMonthWithNoData() {
        h.vehicle().add("trips", JsonArray())
        val activity = h.signIn()
        h.tap(activity.bottomNavigation.findViewById<View>(R.id.driving_history)!!)
        h.idle(3)
        val list = DataBindingUtil.getBinding<AldeNexBinding>(h.shown(activity).requireView())!!.recyclerView
        h.tap(DataBindingUtil.getBinding<CircleProgressBinding>(h.rowView(list, 0))!!.firstLayout)
        h.idle(3)
        assertTrue(h.shown(activity) is PreferredDealerFragment)
        h.tap(activity.getToolbar()!!.findViewById<View>(R.id.ivBack)!!)
        h.idle(3)
        assertTrue(h.shown(activity) is AldeNexFragment)
        val title = activity.findViewById<TextView>(R.id.screen_title)!!
        assertEquals(listOf(true, activity.getString(R.string.driving_history_text), true), listOf(title.isShown, title.text.toString(), activity.bottomNavigation.isShown))
    }
}
