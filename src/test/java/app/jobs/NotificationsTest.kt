package app.jobs

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.app.Notification
import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import com.jalnefen.suzukiconnect.global.jp.fcm.SConnectFirebaseService
import com.jalnefen.suzukiconnect.global.jp.ui.menu.notificationsettings.NotificationSettingsFragment
import org.robolectric.Robolectric
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemBaseBinding
import app.binding.NotificationItemBinding
import app.binding.RecyclerViewBindingBase
import app.binding.RadioOptionBaseBinding
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import ui.notification.ophistory.NotificationOpHistoryFragment
import com.google.gson.JsonObject
import events.AppEvents
import com.jalnefen.suzukiconnect.global.jp.ui.notification.notificationdetail.NotificationDetailFragment
import com.jalnefen.suzukiconnect.global.jp.ui.notification.recallalert.RecallAlertFragment
import org.robolectric.Shadows.shadowOf
import ui.notification.others.NotificationOthersFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import app.alerts.NotificationSecurityFragment
import org.robolectric.shadows.ShadowDialog
import com.jalnefen.suzukiconnect.global.jp.ui.notification.NotificationFragment
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import suzuki.app.A017.SzkCnnctJp.R

/** Signed in, the toolbar bell opens the notification centre; mark-all-read clears the unread marks. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    private val h = AppHarness()

    @After
    fun stop() {
        AppEvents.fcmToken.value = null // a new device token's event outlives the test in this process
        h.stop()
    }

    @Test
    fun markAllReadClearsUnread() {
        val activity = h.signIn()
        assertEquals("DashboardFragment", h.shown(activity).javaClass.simpleName)
        h.tap(activity.getToolbar()!!.findViewById<RelativeLayout>(R.id.notification)!!)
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
        h.tap(binding.readAllText)
        h.idle(1)
        val dialog = ShadowDialog.getLatestDialog()!!
        h.tap(dialog.findViewById<TextView>(R.id.btnAllow)!!)
        h.idle(3)
        assertTrue(h.server.notificationsRead(100001))
        assertEquals(View.GONE, unreadMark.visibility)
    }

    /** The centre's rows open the detail page (marking that message read on the back end); a recall's action opens its page. */
    @Test
    fun detailPageAndRecallPage() {
        val activity = h.signIn()
        val centre = openCentre(activity)
        val security = centre.childFragmentManager.fragments[0] as NotificationSecurityFragment
        h.tap(row(security.binding.recyclerView, 0))
        h.idle(3)
        val detail = h.shown(activity) as NotificationDetailFragment
        assertEquals("A door of your vehicle was left unlocked", detail.notificationDetailBinding.firstLabel.text.toString())
        assertEquals("Vehicle No Compact EV Shinagawa 300 a 12-34", detail.notificationDetailBinding.thirdLabel.text.toString())
        assertEquals(mapOf(1 to true, 2 to false, 3 to true), readStates())
        h.tap(activity.getToolbar()!!.findViewById<View>(R.id.ivBack)!!)
        h.idle(3)
        val others = page<NotificationOthersFragment>(h.shown(activity) as NotificationFragment, 2)
        h.tap(row(others.notificationOthersBinding.recyclerView, 0))
        h.idle(3)
        val recall = h.shown(activity) as NotificationDetailFragment
        val recallText = recall.notificationDetailBinding.firstLabel.text.toString()
        assertTrue(recallText.startsWith("Brake hose recall") && recallText.endsWith("Please book a free inspection at your dealer"))
        h.tap(recall.notificationDetailBinding.contentLayout)
        h.idle(1)
        val question = ShadowDialog.getLatestDialog()!!
        assertTrue(activity.getString(R.string.show_recall_details_confirmation) in h.texts(question.window!!.decorView))
        h.tap(question.findViewById<View>(R.id.tv_ok)!!)
        h.idle(3)
        val page = h.shown(activity) as RecallAlertFragment
        assertEquals("https://www.example.com/recall/3", shadowOf(page.binding.webView).lastLoadedUrl)
    }

    /** A push arriving while a screen is open: the banner shows it and (the process not being in the foreground) a system notification is posted. */
    @Test
    fun pushMessageReceived() {
        val activity = h.signIn()
        receivePush(silent = "false")
        h.idle(1)
        val banner = activity.findViewById<TextView>(R.id.notificationView)!!
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals("Door unlocked\nVehicle unlocked, doors=4", banner.text.toString())
        val posted = shadowOf(activity.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(listOf("Door unlocked", "Door unlocked"), posted.map { it.extras.getString(Notification.EXTRA_TITLE) })
    }

    /** Signed in, a new device token from Firebase is sent to the back end. */
    @Test
    fun deviceTokenSentToBackEnd() {
        h.signIn()
        Robolectric.setupService(SConnectFirebaseService::class.java).onNewToken("device-token-7")
        h.idle(3)
        assertEquals("device-token-7", h.account("owner@example.com")["deviceToken"].asString)
    }

    /** Menu, notification settings: a switched toggle, once done, is saved on the back end. */
    @Test
    fun notificationSettingsSaved() {
        val activity = h.signIn()
        h.tap(h.openMenu(activity).binding.layout1)
        h.idle(3)
        val settings = h.shown(activity) as NotificationSettingsFragment
        val toggles = settings.mFragmentNotificationSettingsBinding
        assertEquals(true, toggles.toggleSix.isChecked) // hazard lights, as seeded
        // Engine-on alerts switched on show their days: every day, as seeded.
        h.tap(toggles.toggleSwitch)
        assertEquals(true, (h.reachable(toggles.dividerView.findViewById<SwitchCompat>(R.id.everyDaySwitch)!!) as SwitchCompat).isChecked)
        h.tap(toggles.toggleSix)
        h.idle(1)
        h.tap(activity.getToolbar()!!.findViewById<View>(R.id.btnDone)!!)
        h.idle(3)
        assertEquals(0, h.vehicle()["alertSettings"].asJsonObject["HAZARD_LIGHT_FTO"].asInt)
        assertEquals("MenuFragment", h.shown(activity).javaClass.simpleName)
    }

    /** With two vehicles, the menu's notification settings go through the vehicle list: the second one's own settings show, and Done saves them to it. */
    @Test
    fun secondVehiclesNotificationSettings() {
        h.account("owner@example.com")["contracts"].asJsonArray.add(100002L)
        h.vehicle(100002L)["alertSettings"].asJsonObject.addProperty("HAZARD_LIGHT_FTO", 0)
        val activity = h.signIn()
        h.tap(h.openMenu(activity).binding.layout1)
        h.idle(3)
        val vehicles = DataBindingUtil.getBinding<RecyclerViewBindingBase>(h.shown(activity).requireView())!!.recyclerView
        h.tap(DataBindingUtil.getBinding<ListItemBaseBinding>(h.rowView(vehicles, 1))!!.contentLayout)
        h.idle(3)
        val toggles = (h.shown(activity) as NotificationSettingsFragment).mFragmentNotificationSettingsBinding
        assertEquals(false, toggles.toggleSix.isChecked)
        h.tap(toggles.toggleSix)
        h.tap(activity.getToolbar()!!.findViewById<View>(R.id.btnDone)!!)
        h.idle(3)
        assertEquals(1, h.vehicle(100002L)["alertSettings"].asJsonObject["HAZARD_LIGHT_FTO"].asInt)
        assertEquals(1, h.vehicle(100001L)["alertSettings"].asJsonObject["HAZARD_LIGHT_FTO"].asInt)
    }

    /** A silent push refreshes quietly: no banner, no system notification. */
    @Test
    fun silentPushShowsNothing() {
        val activity = h.signIn()
        receivePush(silent = "true")
        h.idle(1)
        assertEquals(View.GONE, activity.findViewById<TextView>(R.id.notificationView)!!.visibility)
        assertEquals(0, shadowOf(activity.getSystemService(NotificationManager::class.java)).allNotifications.size)
    }

    /** Signed out, a new device token is only kept on the device; nothing reaches the back end. */
    @Test
    fun deviceTokenKeptWhileSignedOut() {
        h.loginScreen()
        Robolectric.setupService(SConnectFirebaseService::class.java).onNewToken("device-token-8")
        h.idle(2)
        assertEquals("device-token-8", h.app.preferenceManager.getString("fcm_token", ""))
        assertEquals(null, h.account("owner@example.com")["deviceToken"])
    }

    /** The operations tab lists the operation notifications of the vehicle shown (the seed's one). */
    @Test
    fun operationsTabListsTheVehiclesOperations() {
        val ops = page<NotificationOpHistoryFragment>(openCentre(h.signIn()), 1)
        assertEquals(listOf("Hazard lights on"), titles(ops.notificationOpHistoryBinding.recyclerView))
    }

    /** With two vehicles, the filter lists both on every visit; the one chosen is the one each tab lists, its rows only. */
    @Test
    fun filterChoosesTheVehicleListed() {
        h.account("owner@example.com")["contracts"].asJsonArray.add(100002L)
        val activity = h.signIn()
        openCentre(activity)
        h.tap(activity.getToolbar()!!.findViewById<View>(R.id.ivClose)!!)
        h.idle(3)
        val centre = openCentre(activity)
        assertEquals(listOf("Door unlocked"), titles(page<NotificationSecurityFragment>(centre, 0).binding.recyclerView))
        h.tap(activity.getToolbar()!!.findViewById<View>(R.id.filter)!!)
        h.idle(1)
        val dialog = ShadowDialog.getLatestDialog()!!
        val vehicles = dialog.findViewById<RecyclerView>(R.id.noti_filter_recycleView)!!
        assertEquals(listOf(activity.getString(R.string.noti_all_vehicle), "Compact EV", "Kei Van"),
            (0..2).map { DataBindingUtil.getBinding<RadioOptionBaseBinding>(h.rowView(vehicles, it))!!.titleText.text.toString() })
        h.tap(h.rowView(vehicles, 2))
        h.tap(dialog.findViewById<View>(R.id.btn_filter_dialog_close)!!)
        h.idle(3)
        assertEquals(listOf("Door left unlocked"), titles(page<NotificationSecurityFragment>(centre, 0).binding.recyclerView))
        assertEquals(listOf("Hazard lights off"), titles(page<NotificationOpHistoryFragment>(centre, 1).notificationOpHistoryBinding.recyclerView))
        assertEquals(listOf("Inspection due"), titles(page<NotificationOthersFragment>(centre, 2).notificationOthersBinding.recyclerView))
    }

    private fun openCentre(activity: DashboardActivity): NotificationFragment {
        h.tap(activity.getToolbar()!!.findViewById<RelativeLayout>(R.id.notification)!!)
        h.idle(4)
        return h.shown(activity) as NotificationFragment
    }

    /** The centre's tab at [position], tapped, and its page. */
    private inline fun <reified T> page(centre: NotificationFragment, position: Int): T {
        h.tap(centre.mNotificationFragmentBinding.tabLayout.getTabAt(position)!!.view)
        h.idle(3)
        return centre.childFragmentManager.fragments.first { it is T } as T
    }

    private fun titles(list: RecyclerView) = (0 until list.adapter!!.itemCount).map {
        DataBindingUtil.getBinding<NotificationItemBinding>(h.rowView(list, it))!!.descriptionView.text.toString()
    }

    private fun row(list: RecyclerView, position: Int): View =
        DataBindingUtil.getBinding<NotificationItemBinding>(h.rowView(list, position))!!.rootLayout

    /** A push about the seed vehicle's unlocking, as Firebase hands it to the app's service. */
    private fun receivePush(silent: String) {
        // Text with spaces, commas and equals signs, and a list of roles, arrives whole.
        val data = mapOf("alert_id" to "5", "category_id" to "1", "alert_title" to "Door unlocked", "alert_msg" to "Vehicle unlocked, doors=4",
            "silent" to silent, "contract_id" to "100001", "roleId" to "[1, 2]")
        Robolectric.setupService(SConnectFirebaseService::class.java)
            .onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data).build())
    }

    /** Each of the seed vehicle's messages' read state on the back end. */
    private fun readStates() = h.serverState<List<JsonObject>>("notifications").filter { it["contractID"].asLong == 100001L }
        .associate { it["messageID"].asInt to it["read"].asBoolean }
}
