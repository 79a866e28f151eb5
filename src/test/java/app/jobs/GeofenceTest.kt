package app.jobs

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.activity.m_2
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DashboardBaseBinding
import app.binding.InputFormBaseBinding
import backend.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import suzuki.app.A017.SzkCnnctJp.R

/** Signed in, the dashboard's geofence tile lists the account's geofences; edit, delete and confirm removes one on the back end. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class GeofenceTest {

    @Test
    fun listsAndDeletesAGeofence() {
        val h = AppHarness()
        try {
            h.app.preferenceManager.putBoolean("is_onboard_completed", true)
            val activity = h.launch()
            h.idle(4)
            // On a device an activity's context is an activity context with a display; Robolectric's is not.
            val impl = Class.forName("android.app.ContextImpl")
            impl.getDeclaredField("mContextType").apply { isAccessible = true }
                .setInt(activity.baseContext, impl.getDeclaredField("CONTEXT_TYPE_ACTIVITY").apply { isAccessible = true }.getInt(null))
            val login = DataBindingUtil.getBinding<InputFormBaseBinding>(h.shown(activity).requireView())!!
            login.inputField.setText("owner@example.com")
            login.secondInputField.setText("Owner#2026")
            login.actionButton.performClick()
            h.idle(4)
            assertEquals("DashboardFragment", h.shown(activity).javaClass.simpleName)
            DataBindingUtil.getBinding<DashboardBaseBinding>(h.shown(activity).requireView())!!.GeofenceSettingsView.performClick()
            h.idle(3)
            val list = h.shown(activity)
            assertEquals("GeoFenceListFragment", list.javaClass.simpleName)
            val rows = list.requireView().findViewById<RecyclerView>(R.id.rcwGeofences)!!
            val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
            assertEquals("Home", row.findViewById<TextView>(R.id.textTile)!!.text.toString())
            activity.findViewById<View>(R.id.editGeofence)!!.performClick()
            h.idle(1)
            row.findViewById<View>(R.id.deleteImage)!!.performClick()
            h.idle(1)
            (m_2.currentDialog as Dialog).findViewById<View>(R.id.allow_btn)!!.performClick()
            h.idle(3)
            val stored = BackendServer::class.java.getDeclaredField("geofences").apply { isAccessible = true }.get(h.server)
            assertEquals(emptyList<Any>(), stored)
        } finally {
            h.stop()
        }
    }
}
