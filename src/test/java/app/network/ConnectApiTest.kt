/*
 * Runs sign-in, geofence, error and token-refresh calls against a BackendServer through an OkHttp
 * and Retrofit stack that start() builds, so every test must call start() first, and stop() shuts
 * the server after each test. start() sets the client properties, starts the server, and takes the
 * string it returns as the PROD api key, which Keys.apiKey("PROD") then supplies as Retrofit's
 * base URL. The client pairs TokenAuthenticator and AuthInterceptor with one PrefsStore, and
 * signedIn() puts the sign-in tokens into that store. Each TokenCallback call is appended to
 * events, so a test can assert which callbacks ran and in what order.
 */
package app.network

import android.app.Application
import app.session.PrefsStore
import backend.BackendServer
import com.jalnefen.suzukiconnect.global.jp.api.Keys
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.geofence.creategeofence.request.GeoFenceCreateRequest
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.request.GeoFenceDeleteRequest
import com.jalnefen.suzukiconnect.global.jp.data.signin.response.SignInResponse
import com.jalnefen.suzukiconnect.global.jp.response.token.TokenUpdateResponse
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.math.BigInteger

/** The network rules through the app's own ApiClient and ConnectApi, against the back-end stand-in. */
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class ConnectApiTest {
    private val events = ArrayList<String>()
    private lateinit var server: BackendServer
    private lateinit var prefs: PrefsStore
    private lateinit var api: ApiService

    /**
     * The seed defaults to the stock one; a test can pass an altered copy, as the outdated-app
     * test does by adding minAppVersion.
     */
    private fun start(seed: com.google.gson.JsonObject = BackendServer.loadSeed()) {
        // These properties are set before anything reads Keys, since signIn() sends Keys.clientID
        // and Keys.clientSecret for PROD.
        System.setProperty("keys.clientID.PROD", "test-client")
        System.setProperty("keys.clientSecret.PROD", "test-secret")
        server = BackendServer(seed)
        System.setProperty("keys.apiKey.PROD", server.start(0))
        val context = RuntimeEnvironment.getApplication()
        prefs = PrefsStore(context.getSharedPreferences("network-test", 0))
        // The holder starts empty and receives the ConnectApi only after Retrofit builds it,
        // because the authenticator has to be inside the client that Retrofit uses to build that
        // same api.
        val holder = ConnectApiHolder()
        val client = OkHttpClient.Builder()
            .authenticator(TokenAuthenticator(prefs, holder))
            .addInterceptor(AuthInterceptor(prefs))
            .addNetworkInterceptor(ConnectionCloseInterceptor())
            .build()
        val connect = Retrofit.Builder().baseUrl(Keys.apiKey("PROD"))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(NetworkCallAdapterFactory(context))
            .client(client).build().create(ConnectApi::class.java)
        holder.api = connect
        api = ApiClient(connect, Keys)
        // The callback is a static slot on TokenAuthenticator, so each start() replaces it;
        // version-expired entries record the skip flag, e.g. "version-expired:true".
        TokenAuthenticator.callback = object : TokenAuthenticator.TokenCallback {
            override fun onTokenRefreshed(response: TokenUpdateResponse) { events += "refreshed" }
            override fun onServiceSuspended() { events += "suspended" }
            override fun showError(message: String) { events += "error" }
            override fun showMaintenance() { events += "maintenance" }
            override fun handleVersionExpired(errorResponse: ErrorResponse?, skipMinimumVersionCheck: Boolean) {
                events += "version-expired:$skipMinimumVersionCheck"
            }
            override fun showErrorDialog(errorMessage: String, errorTitle: String) { events += "dialog" }
        }
    }

    @After
    fun stop() {
        server.stop()
    }

    /**
     * Returns the ApiResult rather than unwrapping it, so tests can check both the success and the
     * error branch.
     */
    private fun signIn(password: String = "Owner#2026") = runBlocking {
        api.submitFormDetails(hashMapOf("mailID" to "owner@example.com", "password" to password,
            "client_id" to Keys.clientID("PROD"), "client_secret" to Keys.clientSecret("PROD")))
    }

    /**
     * The cast throws if sign-in failed; the stored key_jwt_token and refresh_token are the values
     * the expiry tests compare against or overwrite.
     */
    private fun signedIn(): SignInResponse {
        val response = (signIn() as ApiResult.Success).value
        prefs.putString2("key_jwt_token", response.tkn)
        prefs.putString2("refresh_token", response.refreshToken)
        prefs.putString2("email", "owner@example.com")
        return response
    }

    @Test
    fun geofenceCreatedIsListedThenDeleted() = runBlocking {
        start()
        signedIn()
        val create = GeoFenceCreateRequest().apply {
            gEOFENCE = GeoFenceCreateRequest.GEOFENCE().apply {
                contractId = BigInteger.valueOf(100001); gfLabel = "Office"; cLat = 35.68; cLon = 139.76; cRadius = 300.0
            }
        }
        assertTrue(api.createGeoFence(create) is ApiResult.Success)
        // The geofence list comes back inside getAppVersion's result, as title and id pairs from
        // createdBySelf.
        fun titles() = runBlocking {
            val data = (api.getAppVersion() as ApiResult.Success).value.result!!.geoFenceResponseData!!
            data.geofenceDetails!!.createdBySelf!!.map { it.title to it.geofenceID }
        }
        // first() throws if no "Office" entry is listed, so the lookup itself checks that the
        // creation took effect.
        val office = titles().first { it.first == "Office" }.second
        val delete = GeoFenceDeleteRequest().apply {
            gEOFENCE = GeoFenceDeleteRequest.GEOFENCE().apply { contractID = BigInteger.valueOf(100001); geofenceID = office }
        }
        assertTrue(api.deleteGeoFence(delete) is ApiResult.Success)
        // With Office deleted, only Home remains, which means the seed holds exactly one
        // self-created geofence.
        assertEquals(listOf("Home"), titles().map { it.first })
    }

    @Test
    fun refusalComesBackAsErrorResponseInTheEnvelope() {
        start()
        // A wrong password is refused by the server; the envelope's first error carries code
        // 111013 and its title.
        val error = (signIn("wrong") as ApiResult.Error).errorResponse.error[0]
        assertEquals(111013, error.responseCode)
        assertEquals("Sign in failed", error.errorTitle)
    }

    @Test
    fun failedConnectionIsAnErrorResultNotAnException() {
        start()
        // With the server down, the call must still yield ApiResult.Error with code 0 instead of
        // throwing.
        server.stop()
        val result = signIn()
        assertEquals(0, (result as ApiResult.Error).errorResponse.error[0].responseCode)
    }

    @Test
    fun expiredTokenIsRefreshedAndTheCallRetried() = runBlocking {
        start()
        val first = signedIn()
        // After the server expires access tokens, getUserInfo still succeeds, the stored token has
        // changed, and exactly one "refreshed" callback has run.
        server.expireAccessTokens()
        assertTrue(api.getUserInfo() is ApiResult.Success)
        assertNotEquals(first.tkn, prefs.getString("key_jwt_token", ""))
        assertEquals(listOf("refreshed"), events)
    }

    @Test
    fun refusedRefreshGivesUpWithTheCallsOwnError() = runBlocking {
        start()
        signedIn()
        // With a refresh token the server refuses, the call returns its own error, code 111035,
        // and no callback runs at all.
        prefs.putString2("refresh_token", "revoked")
        server.expireAccessTokens()
        val result = api.getUserInfo() as ApiResult.Error
        assertEquals(111035, result.errorResponse.error[0].responseCode)
        assertEquals(emptyList<String>(), events)
    }

    @Test
    fun outdatedAppOnRefreshReportsVersionExpired() = runBlocking {
        // Setting minAppVersion to "9.0.0" makes the refresh report version expiry twice, first
        // with the skip flag true and then false.
        start(BackendServer.loadSeed().apply { addProperty("minAppVersion", "9.0.0") })
        signedIn()
        server.expireAccessTokens()
        assertTrue(api.getUserInfo() is ApiResult.Error)
        assertEquals(listOf("version-expired:true", "version-expired:false"), events)
    }
}
