package app.navigation

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import com.jalnefen.suzukiconnect.global.jp.data.signin.response.CallDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import app.sollarix.SollaRixFragmentArgs
import suzuki.app.A017.SzkCnnctJp.R

// SConnectApplication waits in pending/ until the app skeleton compiles
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class NavGraphTest {

    @Test
    fun startsAtSplashAndGivesTheArgumentsTheScreensRead() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val provider = NavigatorProvider()
        provider.addNavigator(NavGraphNavigator(provider))
        provider.addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, R.id.nav_host_fragment_container))
        val graph = NavInflater(activity, provider).inflate(R.xml.nav_graph)

        assertEquals(R.id.splash, graph.startDestinationId)
        assertEquals(R.id.dashboardFragment, graph.getAction(R.id.action_splash_to_dashboardFragment)!!.destinationId)
        assertEquals(R.id.nav_graph, graph.getAction(R.id.action_login_to_dashboardFragment)!!.navOptions!!.popUpToId)

        // The reset PIN screen's defaults reach its Args class through the graph.
        val resetPin = graph.findNode(R.id.fragment_reset_mpin)!!
        val args = SollaRixFragmentArgs.fromBundle(resetPin.addInDefaultArgs(null)!!)
        assertEquals(false, args.isConfirmMPinCall)
        // Its first pass opens the confirmation pass with no arguments: the action makes it one.
        val confirm = graph.getAction(R.id.action_SollaRixFragment_to_SollaRixFragment)!!.defaultArguments
        assertEquals(true, SollaRixFragmentArgs.fromBundle(resetPin.addInDefaultArgs(confirm)!!).isConfirmMPinCall)

        // The dealer web page requires its call details, the dealer list takes them nullable.
        assertTrue(graph.findNode(R.id.dest_PreferredDealerFragment)!!.arguments["callDetails"]!!.type.isNullableAllowed)
        assertEquals(CallDetails::class.java.name, graph.findNode(R.id.dest_DealerWebViewFragment)!!.arguments["CallDetails"]!!.type.name)
    }
}
