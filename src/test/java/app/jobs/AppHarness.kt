package app.jobs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidkeystore.AndroidKeyStoreProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import backend.BackendServer
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.JsonObject
import com.jalnefen.suzukiconnect.global.jp.SConnectApplication
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.ui.calbezo.CalbeZoFragment
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.MenuFragment
import com.jalnefen.suzukiconnect.global.jp.ui.signin.LoginFragment
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import suzuki.app.A017.SzkCnnctJp.R

/** Starts the back-end stand-in, points the app at it and runs the app's DashboardActivity. */
class AppHarness {
    val server = BackendServer(BackendServer.loadSeed())

    init {
        System.setProperty("keys.apiKey.PROD", server.start(0))
        System.setProperty("keys.clientID.PROD", "test-client")
        System.setProperty("keys.clientSecret.PROD", "test-secret")
        // The map service's settings, as the start supplies them (the stand-in renderer only checks that they are given).
        listOf("zenrinServerDomain", "zenrinConsumerKey", "zenrinConsumerSecret").forEach { System.setProperty("keys.$it.PROD", "local") }
        AndroidKeyStoreProvider.install()
    }

    val app get() = RuntimeEnvironment.getApplication() as SConnectApplication

    /** Starts the manifest's Firebase provider as Android does at process start (Robolectric doesn't), then the activity, its window in touch mode as on a phone. */
    fun launch(): DashboardActivity {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        if (FirebaseApp.getApps(app).isEmpty())
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "suzuki.app.A017.SzkCnnctJp.firebaseinitprovider")
        return Robolectric.buildActivity(DashboardActivity::class.java).also { launched += it }.setup().get()
    }

    fun idle(seconds: Long) {
        repeat(seconds.toInt() * 10) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
    }

    /** Idles until [done] holds (a back-end answer that arrives late on a busy machine), at most [seconds]. */
    fun idleUntil(seconds: Long, done: () -> Boolean) {
        repeat(seconds.toInt() * 10) {
            if (done()) return
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    fun shown(activity: DashboardActivity): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /** Launches with onboarding done; the splash routes a returning user to the login screen. */
    fun loginScreen(): Pair<DashboardActivity, LoginFragment> {
        app.preferenceManager.putBoolean("is_onboard_completed", true)
        val activity = launch()
        idle(4)
        val login = shown(activity)
        assertTrue("shown: $login", login is LoginFragment)
        return activity to login as LoginFragment
    }

    /** Signs in through the login screen, with the seed account unless told otherwise. */
    fun signIn(email: String = "owner@example.com", password: String = "Owner#2026"): DashboardActivity {
        val (activity, login) = loginScreen()
        type(login.mLoginFragmentBinding.inputField, email)
        type(login.mLoginFragmentBinding.secondInputField, password)
        assertTrue(login.mLoginFragmentBinding.actionButton.isEnabled)
        tap(login.mLoginFragmentBinding.actionButton)
        idle(4)
        return activity
    }

    /** The dashboard's door tile, then unlock in its sheet. */
    fun tapDoorSheet(activity: DashboardActivity) {
        val dashboard = shown(activity) as DashboardFragment
        tap(dashboard.mDashboardFragmentBinding.doorLock)
        idle(1)
        tap(dashboard.autoBottomSheet!!.findViewById<View>(R.id.unlocking)!!)
        idle(3)
    }

    /** Pulls the dashboard down past the refresh distance and lets go, then waits for its new load. */
    fun pullToRefresh(activity: DashboardActivity) {
        val layout = (shown(activity) as DashboardFragment).mDashboardFragmentBinding.vehicleSlideRefreshLayout
        val at = android.os.SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 160f, MotionEvent.ACTION_MOVE to 900f, MotionEvent.ACTION_UP to 900f)
            .forEach { (action, y) -> layout.dispatchTouchEvent(MotionEvent.obtain(at, at, action, layout.width / 2f, y, 0)) }
        idle(4)
    }

    /** Signs in and enters the PIN once from the door sheet, so that the app holds the PIN's key (the door's unlock goes with it). */
    fun signInWithPinKey(): DashboardActivity {
        val activity = signIn()
        tapDoorSheet(activity)
        type((shown(activity) as CalbeZoFragment).binding.pinEntryEditText, "2468")
        idle(3)
        return activity
    }

    /** The dashboard's menu tile. */
    fun openMenu(activity: DashboardActivity): MenuFragment {
        tap((shown(activity) as DashboardFragment).mDashboardFragmentBinding.menuView)
        idle(3)
        return shown(activity) as MenuFragment
    }

    /** On a device an activity's context is an activity context with a display; Robolectric's is not (the maps need one). */
    fun asActivityContext(activity: DashboardActivity) {
        val impl = Class.forName("android.app.ContextImpl")
        impl.getDeclaredField("mContextType").apply { isAccessible = true }
            .setInt(activity.baseContext, impl.getDeclaredField("CONTEXT_TYPE_ACTIVITY").apply { isAccessible = true }.getInt(null))
    }

    /** The view, as a user can reach it: scrolled into sight, shown, with a size, and inside its window. */
    fun reachable(view: View): View {
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        idle(1)
        val seen = Rect()
        val window = view.rootView
        assertTrue("${view.resources.getResourceEntryName(view.id.takeIf { it > 0 } ?: android.R.id.empty)} ${view.javaClass.simpleName} " +
            "shown=${view.isShown} ${view.width}x${view.height} seen=$seen in ${window.width}x${window.height}",
            view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(seen) &&
                seen.left >= 0 && seen.top >= 0 && seen.right <= window.width && seen.bottom <= window.height)
        return view
    }

    /** Taps [view] as a user would: only one that [reachable] lets through and that is enabled (a touch skips a disabled view). */
    fun tap(view: View) {
        assertTrue("disabled: ${view.javaClass.simpleName}", reachable(view).isEnabled)
        view.performClick()
    }

    /** Types [text] into [field] as a user would: it takes the focus (the field before loses it) and the keyboard shows, then the text. */
    fun type(field: TextView, text: String) {
        reachable(field).requestFocus()
        field.context.getSystemService(InputMethodManager::class.java)!!.showSoftInput(field, 0)
        field.setText(text)
    }

    /** Touches [view]'s middle as a finger does: down and up go through the window, to whichever view there takes them. */
    fun touch(view: View) {
        val at = IntArray(2).also { reachable(view).getLocationInWindow(it) }
        val time = android.os.SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        idle(1)
    }

    /** The row's view, bound, once the list is scrolled to it. */
    fun rowView(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        idle(1)
        val row = list.findViewHolderForAdapterPosition(position)?.itemView
            ?: throw AssertionError("no row $position: ${list.width}x${list.height}, ${list.adapter?.itemCount} items, shown ${list.isShown}")
        return reachable(row)
    }

    /** Saves what the window shows as target/screens/[name].png, to look at. */
    fun snap(activity: DashboardActivity, name: String) {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Every text shown under [view]. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The back end's live state held under [name], to set up or inspect what it has no call for. */
    @Suppress("UNCHECKED_CAST")
    fun <T> serverState(name: String): T = BackendServer::class.java.getDeclaredField(name).apply { isAccessible = true }.get(server) as T

    fun account(email: String): JsonObject = serverState<Map<String, JsonObject>>("accounts").getValue(email)

    fun vehicle(contract: Long = 100001L): JsonObject = serverState<Map<Long, JsonObject>>("vehicles").getValue(contract)

    private val launched = mutableListOf<ActivityController<DashboardActivity>>()

    /** The app brought back after Android dropped its process in the background: a new activity, with new view models, from the state the last one saved. */
    fun restore(): DashboardActivity {
        val saved = android.os.Bundle().also { launched.last().pause().stop().saveInstanceState(it).destroy() }
        return Robolectric.buildActivity(DashboardActivity::class.java).also { launched += it }.setup(saved).get()
    }

    /** The activity last launched, as it is now (a change of night mode recreates it). */
    fun current(): DashboardActivity = launched.last().get()

    /** Ends the activities this test started (as leaving the app does), so that none outlives it, then the server. */
    fun stop() {
        launched.forEach { runCatching { it.pause().stop().destroy() } }
        server.stop()
    }
}
