package example

import androidkeystore.AndroidKeyStoreProvider
import androidx.navigation.fragment.NavHostFragment
import backend.BackendServer
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import suzuki.app.A017.SzkCnnctJp.R

/**
 * The README's start: runs the app's own DashboardActivity under Robolectric, with the back-end
 * stand-in on a loopback port and no stored login, and prints each screen it shows (the launch
 * job: splash, then onboarding).
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
@RunWith(RobolectricTestRunner::class)
class StartExample {

    @Test
    fun start() {
        val server = BackendServer(BackendServer.loadSeed())
        System.setProperty("keys.apiKey.PROD", server.start())
        AndroidKeyStoreProvider.install()
        try {
            val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
            println("screen: " + shown(activity))
            assertEquals("SplashFragment", shown(activity))
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
            println("screen: " + shown(activity))
            assertEquals("OnboardingFragment", shown(activity))
        } finally {
            server.stop()
        }
    }

    private fun shown(activity: DashboardActivity): String {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!.javaClass.simpleName
    }
}
