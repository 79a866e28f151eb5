package app.network

import android.app.Application
import app.session.PrefsStore
import backend.BackendServer
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.jalnefen.suzukiconnect.global.jp.api.Keys
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.alertnotification.AlertHistoryRequest
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.*
import com.jalnefen.suzukiconnect.global.jp.data.dcm.DcmRequest
import com.jalnefen.suzukiconnect.global.jp.data.geofence.creategeofence.request.GeoFenceCreateRequest
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.request.GeoFenceDeleteRequest
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.request.GeoFenceUpdateSettingRequest
import com.jalnefen.suzukiconnect.global.jp.data.ixmetia.request.CviStatusRequest
import com.jalnefen.suzukiconnect.global.jp.data.lorlalio.LorlaLioRequest
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.RemoveGuestRequest
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.ResendInviteRequest
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.SendInviteRequest
import com.jalnefen.suzukiconnect.global.jp.data.mpin.SollaRixRequest
import com.jalnefen.suzukiconnect.global.jp.data.notification.MarkReadRequest
import com.jalnefen.suzukiconnect.global.jp.data.roe.request.EnableRoeRequest
import com.jalnefen.suzukiconnect.global.jp.data.settings.request.UpdateAlertSettingRequest
import com.jalnefen.suzukiconnect.global.jp.data.termandcondition.RefreshTCRequest
import com.jalnefen.suzukiconnect.global.jp.data.token.UpdateDeviceTokenRequest
import com.jalnefen.suzukiconnect.global.jp.data.validatepassword.ValidatePasswordRequest
import com.jalnefen.suzukiconnect.global.jp.response.token.TokenUpdateResponse
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.math.BigInteger

/** TEMPORARY sweep of every ApiService call against the back-end stand-in. */
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class SweepTmp {
    private var lastRaw: String? = null
    private val gson = Gson()
    private val nulls = com.google.gson.GsonBuilder().serializeNulls().create()
    private val out = StringBuilder()

    private fun paths(e: JsonElement?, prefix: String, acc: MutableSet<String>) {
        when {
            e == null || e.isJsonNull -> {}
            e.isJsonObject -> e.asJsonObject.entrySet().forEach { (k, v) ->
                acc += "$prefix.$k"; paths(v, "$prefix.$k", acc) }
            e.isJsonArray -> e.asJsonArray.forEach { paths(it, "$prefix[]", acc) }
        }
    }

    @Test
    fun sweep() = runBlocking {
        System.setProperty("keys.clientID.PROD", "test-client")
        System.setProperty("keys.clientSecret.PROD", "test-secret")
        System.setProperty("keys.systemStatusApiKey.PROD", "test-status")
        val server = BackendServer(BackendServer.loadSeed())
        System.setProperty("keys.apiKey.PROD", server.start(0))
        val context = RuntimeEnvironment.getApplication()
        val prefs = PrefsStore(context.getSharedPreferences("sweep", 0))
        val holder = ConnectApiHolder()
        val client = OkHttpClient.Builder()
            .authenticator(TokenAuthenticator(prefs, holder))
            .addInterceptor { ch -> ch.proceed(ch.request()).also { lastRaw = it.peekBody(1 shl 20).string() } }
            .addInterceptor(AuthInterceptor(prefs))
            .addNetworkInterceptor(ConnectionCloseInterceptor())
            .build()
        val connect = Retrofit.Builder().baseUrl(Keys.apiKey("PROD"))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(NetworkCallAdapterFactory(context))
            .client(client).build().create(ConnectApi::class.java)
        holder.api = connect
        val api: ApiService = ApiClient(connect, Keys)
        TokenAuthenticator.callback = object : TokenAuthenticator.TokenCallback {
            override fun onTokenRefreshed(response: TokenUpdateResponse) { out.append("  (refreshed)\n") }
            override fun onServiceSuspended() {}
            override fun showError(message: String) { out.append("  (showError $message)\n") }
            override fun showMaintenance() {}
            override fun handleVersionExpired(errorResponse: ErrorResponse?, skipMinimumVersionCheck: Boolean) {}
            override fun showErrorDialog(errorMessage: String, errorTitle: String) {}
        }
        val c = BigInteger.valueOf(100001)
        var rKey: String? = null
        suspend fun call(name: String, block: suspend () -> Any?): Any? {
            lastRaw = null
            val r = try { block() } catch (e: Throwable) { out.append("$name | EXCEPTION ${e}\n"); return null }
            when (r) {
                is ApiResult.Success<*> -> {
                    val raw = mutableSetOf<String>(); val typed = mutableSetOf<String>()
                    paths(lastRaw?.let { JsonParser.parseString(it) }, "", raw)
                    paths(gson.toJsonTree(r.value), "", typed)
                    val missing = raw - typed - setOf(".result.ResultCode")
                    val declared = mutableSetOf<String>(); paths(nulls.toJsonTree(r.value), "", declared)
                    val unsent = (declared - raw).filter { !it.startsWith(".errors") }
                    out.append("$name | Success ${r.value.javaClass.simpleName} | typed=${typed.size} raw=${raw.size} | unmapped=$missing | unsent=$unsent\n")
                    out.append("    raw=$lastRaw\n    typed=${gson.toJson(r.value)}\n")
                }
                is ApiResult.Error -> out.append("$name | Error ${r.errorResponse.error.map { "${it.responseCode} ${it.errorTitle}: ${it.errorMessage}" }}\n")
                else -> out.append("$name | $r raw=$lastRaw\n")
            }
            return r
        }
        fun form(vararg p: Pair<String, Any?>) = hashMapOf(*p, "client_id" to Keys.clientID("PROD"), "client_secret" to Keys.clientSecret("PROD"))

        call("termsStatus(pre-login)") { api.termsStatus() }
        call("postFormData(forgot)") { api.postFormData(form("mailID" to "owner@example.com")) }
        val otp = call("submitRoeSettings(otp)") { api.submitRoeSettings(form("OAI" to "owner@example.com", "OTP" to "482913")) }
        val key = (otp as? ApiResult.Success<*>)?.let { JsonParser.parseString(lastRaw!!).asJsonObject["result"].asJsonObject["data"].asJsonObject["key"].asString }
        call("submitForm(reset)") { api.submitForm(form("mailID" to "owner@example.com", "key" to key, "password" to "Owner#2026")) }
        val signIn = call("submitFormDetails(signIn)") { api.submitFormDetails(form("mailID" to "owner@example.com", "password" to "Owner#2026")) }
        val sr = (signIn as? ApiResult.Success<*>)?.value as? com.jalnefen.suzukiconnect.global.jp.data.signin.response.SignInResponse
        out.append("  signIn tkn=${sr?.tkn} refresh=${sr?.refreshToken}\n")
        prefs.putString2("key_jwt_token", sr?.tkn); prefs.putString2("refresh_token", sr?.refreshToken); prefs.putString2("email", "owner@example.com")
        val tok = call("fetchAccessToken") { api.fetchAccessToken(prefs.getString("key_jwt_token", ""), prefs.getString("refresh_token", ""), "owner@example.com") }
        ((tok as? ApiResult.Success<*>)?.value as? TokenUpdateResponse)?.getResult()?.let { prefs.putString2("key_jwt_token", it.token); prefs.putString2("refresh_token", it.refreshToken) }
        call("termsStatus") { api.termsStatus() }
        call("refreshTerms") { api.refreshTerms(RefreshTCRequest("2")) }
        call("getPrivacyTerms") { api.getPrivacyTerms("tkn-x", "1") }
        call("getUserInfo") { api.getUserInfo() }
        call("getServerConfig(profile)") { api.getServerConfig() }
        call("getMaintenanceStatus(account)") { api.getMaintenanceStatus() }
        call("updateDeviceToken") { api.updateDeviceToken(UpdateDeviceTokenRequest("dev-1", "fcm-123")) }
        call("fetchData(vehicles)") { api.fetchData() }
        call("getGeoFences(primary)") { api.getGeoFences() }
        call("checkVehicleIdentified") { api.checkVehicleIdentified(VehicleIdentifiedRequest(arrayListOf(c))) }
        call("getVehicleStatus") { api.getVehicleStatus(c) }
        call("getContractInfo(health)") { api.getContractInfo(c) }
        val vp = call("validatePassword") { api.validatePassword(ValidatePasswordRequest("Owner#2026")) }
        val pwdKey = ((vp as? ApiResult.Success<*>)?.value as? com.jalnefen.suzukiconnect.global.jp.data.validatepassword.ValidatePasswordResponse)?.result?.data?.pwd_key
        call("validatePassword(wrong)") { api.validatePassword(ValidatePasswordRequest("nope")) }
        val pin = call("calbeZo(pin validate)") { api.calbeZo(CalbeZoRequest("2468", 0)) }
        rKey = (pin as? ApiResult.Success<*>)?.let { JsonParser.parseString(lastRaw!!).asJsonObject["result"].asJsonObject["data"].asJsonObject["rpin_key"]?.asString }
        call("calbeZo(wrong)") { api.calbeZo(CalbeZoRequest("0000", 0)) }
        call("lorlaLio(pin set)") { api.lorlaLio(LorlaLioRequest("2468", "2468", 1)) }
        call("sollaRix(pin reset, raw password)") { api.sollaRix(SollaRixRequest("Owner#2026", "2468", "2468", true)) }
        call("sollaRix(pin reset)") { api.sollaRix(SollaRixRequest(pwdKey, "2468", "2468", true)) }
        val pin2 = call("calbeZo(pin validate 2)") { api.calbeZo(CalbeZoRequest("2468", 0)) }
        rKey = (pin2 as? ApiResult.Success<*>)?.let { JsonParser.parseString(lastRaw!!).asJsonObject["result"].asJsonObject["data"].asJsonObject["rpin_key"]?.asString } ?: rKey
        call("getRemoteKey(biometric)") { api.getRemoteKey(rKey) }
        rKey = JsonParser.parseString(lastRaw ?: "{}").asJsonObject["result"]?.asJsonObject?.get("data")?.asJsonObject?.get("rpin_key")?.asString ?: rKey
        call("getDashboard") { api.getDashboard(DashBoardRequest().apply { deviceId = "dev-1"; contract_id = c }, rKey) }
        call("getDashboardData(tracking)") { api.getDashboardData() }
        call("requestOtp(door lock)") { api.requestOtp("door", "unlock") }
        call("requestOtp(hazard on)") { api.requestOtp("hazard", "on") }
        call("sendBravoRix(ac)") { api.sendBravoRix(BravoRixRequest().apply { acRequest = 1; temperature = 24.0 }, rKey) }
        out.append("  vehicle status now ${server.vehicleStatus(100001)}\n")
        call("validateDistanceRo") { api.validateDistanceRo(ValidateDistanceRORequest().apply { operation = "door"; gps = arrayListOf(ValidateDistanceRORequest.Gp(35.6581, 139.7017)) }) }
        call("submitLocationConsent") { api.submitLocationConsent(LocationConsentRequest(1, "c1", "100001", "LC")) }
        call("requestDcmStatus") { api.requestDcmStatus(DcmRequest(c)) }
        call("getStatus(system)") { api.getStatus() }
        call("getCviStatus") { api.getCviStatus(CviStatusRequest("owner@example.com")) }
        call("getAppVersion(geofence list)") { api.getAppVersion() }
        call("createGeoFence") { api.createGeoFence(GeoFenceCreateRequest().apply { gEOFENCE = GeoFenceCreateRequest.GEOFENCE().apply { contractId = c; gfLabel = "Office"; cLat = 35.68; cLon = 139.76; cRadius = 300.0 } }) }
        call("getVehicleDetails(geofence detail)") { api.getVehicleDetails(BigInteger.valueOf(2)) }
        call("updateGeoFenceSetting") { api.updateGeoFenceSetting(GeoFenceUpdateSettingRequest().apply { contractID = c; geofenceID = BigInteger.valueOf(2); notify = 0 }) }
        call("deleteGeoFence") { api.deleteGeoFence(GeoFenceDeleteRequest().apply { gEOFENCE = GeoFenceDeleteRequest.GEOFENCE().apply { contractID = c; geofenceID = BigInteger.valueOf(2) } }) }
        call("getAlertHistory") { api.getAlertHistory(AlertHistoryRequest(1, 0, c)) }
        call("markNotificationRead") { api.markNotificationRead(MarkReadRequest().apply { contractID = c; messageID = 1; alertId = 11 }) }
        call("getVehicleDistance(alert settings)") { api.getVehicleDistance(c) }
        call("updateAlertSettings") { api.updateAlertSettings(UpdateAlertSettingRequest().apply { UPDATE_ALERT = UpdateAlertSettingRequest.UpdateAlert().apply { CONTRACT_ID = c } }) }
        call("getSecondaryGuests") { api.getSecondaryGuests(c) }
        call("sendInvite") { api.sendInvite(SendInviteRequest(contractID = c, invitedName = "Mia", invitedMailID = "mia@example.com")) }
        call("resendInvite") { api.resendInvite(ResendInviteRequest(contractID = c, invitedUniqueID = BigInteger.valueOf(5002), invitedMailID = "mia@example.com", operation = 1)) }
        call("removeGuest") { api.removeGuest(RemoveGuestRequest(c, BigInteger.valueOf(5002))) }
        call("getVehicleInfo(roe)") { api.getVehicleInfo(c) }
        call("enableRoe") { api.enableRoe(EnableRoeRequest("2026-12-15", c, "13000")) }
        call("disableRoe") { api.disableRoe() }
        call("enableRoeRequest(roe status)") { api.enableRoeRequest() }
        call("getAccessState(history)") { api.getAccessState("owner@example.com") }
        call("getContractDetails(history detail)") { api.getContractDetails(c) }
        server.expireAccessTokens()
        call("getUserInfo(after expiry)") { api.getUserInfo() }
        call("getServerStatus(logout)") { api.getServerStatus() }
        call("getUserInfo(after logout)") { api.getUserInfo() }
        val again = call("submitFormDetails(signIn again)") { api.submitFormDetails(form("mailID" to "owner@example.com", "password" to "Owner#2026")) }
        ((again as? ApiResult.Success<*>)?.value as? com.jalnefen.suzukiconnect.global.jp.data.signin.response.SignInResponse)?.let { prefs.putString2("key_jwt_token", it.tkn); prefs.putString2("refresh_token", it.refreshToken) }
        call("getUserSettings(delete account)") { api.getUserSettings() }
        server.stop()
        File("/tmp/sweep-network.txt").writeText(out.toString())
        println(out)
    }
}
