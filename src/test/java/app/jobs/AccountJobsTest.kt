package app.jobs

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.ui.ixmetia.ServerUnderMaintenanceFragment
import com.jalnefen.suzukiconnect.global.jp.ui.signin.LoginFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import suzuki.app.A017.SzkCnnctJp.R

/** The account jobs after sign-in: logout, token refresh, and the screens the server's answers route to. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    private val h = AppHarness()

    @After
    fun stop() = h.stop()

    /** Signs in, closes the app, lets [change] act on the server, then starts the app again. */
    private fun restartAfter(change: () -> Unit): DashboardActivity {
        h.signIn().finish()
        change()
        val activity = h.launch()
        h.idle(6)
        return activity
    }

    @Test
    fun logoutFromTheMenuReturnsToLoginAndEndsTheSession() {
        val crashes = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        val activity = h.signIn()
        val menu = h.openMenu(activity)
        h.tap(menu.binding.subtitleView)
        h.idle(1)
        // The confirmation asks its question and names both its buttons.
        val dialog = menu.logoutDialog!!
        assertEquals(listOf("Logout confirmation title", "Logout confirmation message", "Ok", "Cancel"), h.texts(dialog.window!!.decorView))
        h.tap(dialog.findViewById<View>(R.id.btnDelete)!!)
        h.idle(3)
        assertTrue(h.shown(activity) is LoginFragment)
        assertEquals(false, h.app.preferenceManager.getBoolean("is_login", true))
        assertFalse(h.server.signedIn("owner@example.com"))
        // Another account typed, the app left (Android drops it) and then signed in: the owner's settings go.
        h.app.preferenceManager.putBoolean("is_fingerprint_authenticated", true)
        h.type((h.shown(activity) as LoginFragment).mLoginFragmentBinding.inputField, "guest@example.com")
        val login = h.shown(h.restore()) as LoginFragment
        h.type(login.mLoginFragmentBinding.secondInputField, "Guest#2026")
        h.tap(login.mLoginFragmentBinding.actionButton)
        h.idle(4)
        assertEquals(false, h.app.preferenceManager.getBoolean("is_fingerprint_authenticated", false))
        Thread.setDefaultUncaughtExceptionHandler(null)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun expiredAccessTokenIsRefreshedOnTheNextCall() {
        var before: String? = null
        val activity = restartAfter {
            before = h.app.preferenceManager.getString("key_jwt_token", "")
            h.server.expireAccessTokens()
        }
        assertEquals("DashboardFragment", h.shown(activity).javaClass.simpleName)
        assertNotEquals(before, h.app.preferenceManager.getString("key_jwt_token", ""))
        assertTrue(h.server.signedIn("owner@example.com"))
    }

    @Test
    fun versionNoLongerServedShowsTheUpdateDialog() {
        val activity = restartAfter {
            h.server.minAppVersion = "9.0.0"
            h.server.expireAccessTokens()
        }
        val dialog = activity.appVersionErrorDialog as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("Please update the app to 9.0.0 or later", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertNotEquals("DashboardFragment", h.shown(activity).javaClass.simpleName)
    }

    @Test
    fun maintenanceAnswerOpensTheMaintenanceScreen() {
        val activity = restartAfter {
            h.server.maintenance = true
            h.server.expireAccessTokens()
        }
        val screen = h.shown(activity) as ServerUnderMaintenanceFragment
        // A full-screen answer: the dashboard's toolbar (title, bell) and bottom navigation are gone.
        assertFalse(activity.toolbar!!.isShown)
        assertFalse(activity.bottomNavigation!!.isShown)
        // Once the service is back, Retry leaves the screen and the app carries on to the dashboard.
        h.server.maintenance = false
        h.tap(screen.requireView().findViewById<View>(R.id.btnRetry)!!)
        h.idle(6)
        assertEquals("DashboardFragment", h.shown(activity).javaClass.simpleName)
        assertTrue(activity.toolbar!!.isShown)
    }
}
