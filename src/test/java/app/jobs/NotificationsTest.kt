package app.jobs

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import app.alerts.NotificationSecurityFragment
import org.robolectric.shadows.ShadowDialog
import com.jalnefen.suzukiconnect.global.jp.ui.notification.NotificationFragment
import com.jalnefen.suzukiconnect.global.jp.ui.signin.LoginFragment
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import suzuki.app.A017.SzkCnnctJp.R

/** Signed in, the toolbar bell opens the notification centre; mark-all-read clears the unread marks. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    @Test
    fun markAllReadClearsUnread() {
        val h = AppHarness()
        try {
            h.app.preferenceManager.putBoolean("is_onboard_completed", true)
            val activity = h.launch()
            h.idle(4)
            val login = (h.shown(activity) as LoginFragment).mLoginFragmentBinding
            login.inputField.setText("owner@example.com")
            login.secondInputField.setText("Owner#2026")
            login.actionButton.performClick()
            h.idle(6)
            assertEquals("DashboardFragment", h.shown(activity).javaClass.simpleName)
            activity.getToolbar()!!.findViewById<RelativeLayout>(R.id.notification)!!.performClick()
            h.idle(4)
            val centre = h.shown(activity)
            assertEquals("NotificationFragment", centre.javaClass.simpleName)
            val pages = centre.childFragmentManager.fragments
            // the security tab lists the seed's one security notification, unread
            assertEquals("NotificationSecurityFragment", pages[0].javaClass.simpleName)
            val list = (pages[0] as NotificationSecurityFragment).binding.recyclerView
            assertEquals(1, list.adapter!!.itemCount)
            val binding = (centre as NotificationFragment).mNotificationFragmentBinding
            val unreadMark = binding.tabLayout.getTabAt(0)!!.customView!!.findViewById<View>(R.id.unReadIcon_iv)!!
            assertEquals(View.VISIBLE, unreadMark.visibility)
            assertEquals(View.VISIBLE, binding.readAllText.visibility)
            binding.readAllText.performClick()
            h.idle(1)
            val dialog = ShadowDialog.getLatestDialog()!!
            dialog.findViewById<TextView>(R.id.btnAllow)!!.performClick()
            h.idle(3)
            assertTrue(h.server.notificationsRead(100001))
            assertEquals(View.GONE, unreadMark.visibility)
        } finally {
            h.stop()
        }
    }
}
