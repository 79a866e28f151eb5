/*
 * Runs LoginRepository through the app's own Retrofit interface, call adapter and Gson converter,
 * against a local BackendServer built from the seed data. The test follows the forgot-password
 * path: it asks for a code, sees a wrong code refused and a right one accepted, then resets the
 * password with the key that the accepted code returns.
 */
package app.auth

import android.app.Application
import app.network.ApiClient
import app.network.ConnectApi
import app.network.NetworkCallAdapterFactory
import backend.BackendServer
import com.jalnefen.suzukiconnect.global.jp.api.Keys
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.forgotpassword.ForgotPasswordResponse
import com.jalnefen.suzukiconnect.global.jp.data.resetpassword.ResetPasswordResponse
import com.jalnefen.suzukiconnect.global.jp.data.validateotp.ValidateOtpResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The forgot-password job's code exchange and reset through the app's LoginRepository, against the back-end stand-in. */
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class LoginRepositoryTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh server from the seed
     * and no state carries over.
     */
    private val server = BackendServer(BackendServer.loadSeed())

    @After
    fun stop() {
        server.stop()
    }

    /**
     * Appends the PROD client id and secret to the given pairs, so each request carries them the
     * way the app's own requests do.
     */
    private fun params(vararg pairs: Pair<String, Any?>) = hashMapOf(*pairs,
        "client_id" to Keys.clientID("PROD"), "client_secret" to Keys.clientSecret("PROD"))

    @Test
    fun oneTimeCodeIsRefusedWhenWrongAndItsResetKeyResetsThePassword() = runBlocking {
        System.setProperty("keys.clientID.PROD", "test-client")
        System.setProperty("keys.clientSecret.PROD", "test-secret")
        // The address that start returns is stored here, and Keys.apiKey reads it back below as
        // Retrofit's base URL.
        System.setProperty("keys.apiKey.PROD", server.start(0))
        val connect = Retrofit.Builder().baseUrl(Keys.apiKey("PROD"))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(NetworkCallAdapterFactory(RuntimeEnvironment.getApplication()))
            .build().create(ConnectApi::class.java)
        val repository = LoginRepository(ApiClient(connect, Keys), Keys)

        // A code has to be requested before validateOTP can accept one.
        assertTrue(repository.forgotPassword(params("mailID" to "owner@example.com")) is ForgotPasswordResponse)
        val wrong = repository.validateOTP(params("mailID" to "owner@example.com", "OTP" to "000000", "OAI" to "owner@example.com"))
        // The wrong code comes back as an ErrorResponse whose first error carries 111012.
        assertEquals(111012, (wrong as ErrorResponse).error[0].responseCode)
        val right = repository.validateOTP(params("mailID" to "owner@example.com", "OTP" to "482913", "OAI" to "owner@example.com"))
        // The key from the accepted code is what resetPassword needs; either !! fails the test if
        // the response lacks it.
        val key = (right as ValidateOtpResponse).result!!.validateOTPData!!.key
        val reset = params("mailID" to "owner@example.com", "key" to key, "password" to "New#2026")
        assertTrue(repository.resetPassword(reset) is ResetPasswordResponse)
        // Sending the same key a second time is refused with 111006, so one key resets the
        // password only once.
        assertEquals(111006, (repository.resetPassword(reset) as ErrorResponse).error[0].responseCode)
    }
}
