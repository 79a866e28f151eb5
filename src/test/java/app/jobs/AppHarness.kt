package app.jobs

import androidkeystore.AndroidKeyStoreProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import backend.BackendServer
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import com.jalnefen.suzukiconnect.global.jp.SConnectApplication
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.ui.signin.LoginFragment
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import suzuki.app.A017.SzkCnnctJp.R

/** Starts the back-end stand-in, points the app at it and runs the app's DashboardActivity. */
class AppHarness {
    val server = BackendServer(BackendServer.loadSeed())

    init {
        System.setProperty("keys.apiKey.PROD", server.start(0))
        System.setProperty("keys.clientID.PROD", "test-client")
        System.setProperty("keys.clientSecret.PROD", "test-secret")
        AndroidKeyStoreProvider.install()
    }

    val app get() = RuntimeEnvironment.getApplication() as SConnectApplication

    /** Starts the manifest's Firebase provider as Android does at process start (Robolectric doesn't), then the activity. */
    fun launch(): DashboardActivity {
        if (FirebaseApp.getApps(app).isEmpty())
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "suzuki.app.A017.SzkCnnctJp.firebaseinitprovider")
        return Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
    }

    fun idle(seconds: Long) {
        repeat(seconds.toInt() * 10) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
    }

    fun shown(activity: DashboardActivity): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /** Launches with onboarding done and signs in with the seed account through the login screen. */
    fun signIn(): DashboardActivity {
        app.preferenceManager.putBoolean("is_onboard_completed", true)
        val activity = launch()
        idle(4)
        val login = shown(activity) as LoginFragment
        login.mLoginFragmentBinding.inputField.setText("owner@example.com")
        login.mLoginFragmentBinding.secondInputField.setText("Owner#2026")
        login.mLoginFragmentBinding.actionButton.performClick()
        idle(4)
        return activity
    }

    fun stop() {
        server.stop()
    }
}
