/*
 * Drives the app's first start through one AppHarness per test: launch, idle steps while the
 * splash moves on, taps on the onboarding buttons, then checks on which fragment h.shown reports
 * and on the app's preference flags. The skip test launches twice within the same harness, so its
 * second assertion relies on what the first start stored.
 */
package app.jobs

import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import suzuki.app.A017.SzkCnnctJp.R

/** First run: splash, onboarding slides, then the login screen; the next start skips onboarding. */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own harness.
     */
    private val h = AppHarness()

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    fun stop() = h.stop()

    @Test
    fun slidesThroughToStartOpenLogin() {
        val activity = h.launch()
        assertEquals("SplashFragment", h.shown(activity).javaClass.simpleName)
        h.idle(4)
        val onboarding = h.shown(activity)
        assertEquals("OnboardingFragment", onboarding.javaClass.simpleName)
        val root = onboarding.requireView()
        // Start is hidden on the first slide and only shows after the Next taps below.
        assertEquals(View.GONE, root.findViewById<View>(R.id.btnStart)!!.visibility)
        repeat(3) { h.tap(root.findViewById<View>(R.id.btnNext)!!); h.idle(1) }
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.btnStart)!!.visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.btnNext)!!.visibility)
        h.tap(root.findViewById<View>(R.id.btnStart)!!)
        h.idle(1)
        assertEquals("LoginFragment", h.shown(activity).javaClass.simpleName)
        val prefs = h.app.preferenceManager
        // Both reads use the opposite of the expected value as their default, so a flag that was
        // never written fails the check.
        assertEquals(true, prefs.getBoolean("is_onboard_completed", false))
        assertEquals(false, prefs.getBoolean("notificationpopupshown", true))
    }

    @Test
    fun skipOpensLoginAndNextStartGoesStraightThere() {
        val first = h.launch()
        h.idle(4)
        h.tap(h.shown(first).requireView().findViewById<View>(R.id.txtSkip)!!)
        h.idle(1)
        assertEquals("LoginFragment", h.shown(first).javaClass.simpleName)
        // The first activity is finished before the second launch; the second start must reach
        // login after the splash without showing onboarding.
        first.finish()
        val second = h.launch()
        h.idle(4)
        assertEquals("LoginFragment", h.shown(second).javaClass.simpleName)
    }
}
