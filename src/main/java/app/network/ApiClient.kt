/*
 * Implements ApiService by forwarding each suspend call to the ConnectApi instance passed in, so
 * callers work against the ApiService interface while ConnectApi performs the requests. Most
 * methods pass their arguments straight through and return whatever ConnectApi returns, because
 * their return types are inferred from the delegated call. Only fetchAccessToken, getStatus and
 * getCviStatus add anything: the first builds a refresh-token parameter map from Keys plus fixed
 * fields, and the other two first fetch a system status API key from Keys. No state is kept
 * between calls beyond the two constructor dependencies, so the methods need no particular call
 * order.
 */
package app.network

import com.jalnefen.suzukiconnect.global.jp.api.Keys
import com.jalnefen.suzukiconnect.global.jp.data.alertnotification.AlertHistoryRequest
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.DashBoardRequest
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.LocationConsentRequest
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.BravoRixRequest
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.ValidateDistanceRORequest
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.VehicleIdentifiedRequest
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.CalbeZoRequest
import com.jalnefen.suzukiconnect.global.jp.data.dcm.DcmRequest
import com.jalnefen.suzukiconnect.global.jp.data.geofence.creategeofence.request.GeoFenceCreateRequest
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.request.GeoFenceDeleteRequest
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.request.GeoFenceUpdateSettingRequest
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.RemoveGuestRequest
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.ResendInviteRequest
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.SendInviteRequest
import com.jalnefen.suzukiconnect.global.jp.data.mpin.SollaRixRequest
import com.jalnefen.suzukiconnect.global.jp.data.notification.MarkReadRequest
import com.jalnefen.suzukiconnect.global.jp.data.roe.request.EnableRoeRequest
import com.jalnefen.suzukiconnect.global.jp.data.ixmetia.request.CviStatusRequest
import com.jalnefen.suzukiconnect.global.jp.data.lorlalio.LorlaLioRequest
import com.jalnefen.suzukiconnect.global.jp.data.settings.request.UpdateAlertSettingRequest
import com.jalnefen.suzukiconnect.global.jp.data.termandcondition.RefreshTCRequest
import com.jalnefen.suzukiconnect.global.jp.data.token.UpdateDeviceTokenRequest
import com.jalnefen.suzukiconnect.global.jp.data.validatepassword.ValidatePasswordRequest
import java.math.BigInteger
import java.util.HashMap

/**
 * Holds only the two injected dependencies: apiService carries out every request, and key supplies
 * credentials looked up by environment name, which every call in this class gives as PROD.
 */
class ApiClient(
    private val apiService: ConnectApi,
    private val key: Keys
) : ApiService {

    /**
     * Expression-bodied overrides like this one take their return type from the ConnectApi method
     * they call, so changing that method's signature also changes what this override declares to
     * ApiService.
     */
    override suspend fun deleteGeoFence(requestBody: GeoFenceDeleteRequest) =
        apiService.deleteGeoFence(requestBody)

    override suspend fun getAppVersion() =
        apiService.getGeofenceList()

    override suspend fun getUserSettings() =
        apiService.deleteAccount()

    override suspend fun lorlaLio(body: LorlaLioRequest?) =
        apiService.lorlaLio(body)

    override suspend fun getMaintenanceStatus() =
        apiService.getAccountStatus()

    override suspend fun getDashboardData() =
        apiService.getSvtDetails()

    /**
     * The nullable map is passed on unchanged, with no keys added or checked here, so the caller
     * must supply every form field itself.
     */
    override suspend fun postFormData(
        parameters: HashMap<String, Any?>?
    ) =
        apiService.forgotPassword(parameters)

    // Refreshes the token using the app's client credentials.
    override suspend fun fetchAccessToken(
        accessToken: String?,
        refreshToken: String?,
        userEmail: String?
    ) = run {
        // A fresh map is built on each call, so nothing from one refresh carries into the next; a
        // null token or email is stored under its key as a null value rather than leaving the key
        // out.
        val parameters = HashMap<String, String?>()
        // Client id and secret are both read from Keys for the PROD environment, so every refresh
        // sends the same production credentials.
        parameters["client_id"] = key.clientID("PROD")
        parameters["client_secret"] = key.clientSecret("PROD")
        // grant_type is fixed here, so every request this method sends is a refresh-token grant
        // and it relies on the caller passing a refresh token.
        parameters["grant_type"] = "refresh_token"
        parameters["access_token"] = accessToken
        parameters["mailID"] = userEmail
        parameters["refresh_token"] = refreshToken
        // App version and device type are sent as fixed literals on every refresh.
        parameters["appVer"] = "1.0.39"
        parameters["device_type"] = "Android"
        // The run block yields this call's result, which becomes the method's return value.
        apiService.issueToken(parameters)
    }

    /**
     * primaryKey is nullable here, unlike getContractInfo below, and a null key is handed to
     * ConnectApi as is.
     */
    override suspend fun getVehicleInfo(primaryKey: BigInteger?) =
        apiService.getDrivingDetails(primaryKey)

    override suspend fun getContractInfo(primaryKey: BigInteger) =
        apiService.getContractInfo(primaryKey)

    override suspend fun updateGeoFenceSetting(requestBody: GeoFenceUpdateSettingRequest) =
        apiService.updateGeoFenceSetting(requestBody)

    override suspend fun submitForm(
        parameters: HashMap<String, Any?>?
    ) =
        apiService.createSession(parameters)

    override suspend fun submitFormDetails(
        parameters: HashMap<String, Any?>?
    ) =
        apiService.signInToken(parameters)

    override suspend fun getAlertHistory(payloadRequest: AlertHistoryRequest?) =
        apiService.getAlertHistory(payloadRequest)

    override suspend fun createGeoFence(requestBody: GeoFenceCreateRequest?) =
        apiService.createGeoFence(requestBody)

    override suspend fun getGeoFences() =
        apiService.getPrimaryVehicle()

    override suspend fun getVehicleDetails(primaryKey: BigInteger?) =
        apiService.getGeofenceDetail(primaryKey)

    override suspend fun sollaRix(body: SollaRixRequest?) =
        apiService.sollaRix(body)

    /**
     * The system status key is looked up from Keys on every call rather than cached, then passed
     * to ConnectApi as its only argument.
     */
    override suspend fun getStatus() = run {
        val apiKey = key.systemStatusApiKey("PROD")
        apiService.getSystemStatus(apiKey)
    }

    override suspend fun checkVehicleIdentified(requestBody: VehicleIdentifiedRequest?) =
        apiService.updateFlagForVehicle(requestBody)

    /**
     * Both parameters are Strings and are forwarded in this order, so swapping them at a call site
     * would compile but send each value in the other's position.
     */
    override suspend fun requestOtp(
        registered: String,
        code: String
    ) =
        apiService.requestVerificationCode(registered, code)

    /**
     * Uses the same PROD system status key as getStatus, sent alongside the request body.
     */
    override suspend fun getCviStatus(requestBody: CviStatusRequest) = run {
        val apiKey = key.systemStatusApiKey("PROD")
        apiService.getCviStatus(apiKey, requestBody)
    }

    override suspend fun requestDcmStatus(bodyRequest: DcmRequest) =
        apiService.getDcmTelematicsStatus(bodyRequest)

    override suspend fun getRemoteKey(authorization: String?) =
        apiService.updateBiometric(authorization)

    override suspend fun resendInvite(requestBody: ResendInviteRequest) =
        apiService.updateSecondaryUser(requestBody)

    override suspend fun getSecondaryGuests(primaryKey: BigInteger) =
        apiService.getGuestUserList(primaryKey)

    override suspend fun sendInvite(requestBody: SendInviteRequest) =
        apiService.sendInvite(requestBody)

    override suspend fun removeGuest(requestBody: RemoveGuestRequest) =
        apiService.removeInvite(requestBody)

    override suspend fun enableRoe(body: EnableRoeRequest) =
        apiService.enableRoe(body)

    override suspend fun getPrivacyTerms(
        urlLang: String,
        file: String
    ) =
        apiService.getPrivacyPolicy(urlLang, file)

    override suspend fun updateAlertSettings(requestBody: UpdateAlertSettingRequest) =
        apiService.updateAlertSettings(requestBody)

    override suspend fun markNotificationRead(payloadRequest: MarkReadRequest?) =
        apiService.markAlertRead(payloadRequest)

    override suspend fun validatePassword(body: ValidatePasswordRequest) =
        apiService.validatePassword(body)

    override suspend fun getAccessState(primaryKey: String) =
        apiService.getVehicleIdentified(primaryKey)

    override suspend fun submitLocationConsent(body: LocationConsentRequest?) =
        apiService.updateLocationConsent(body)

    /**
     * Body and primaryKey are both nullable and reach ConnectApi in this order with no check, so a
     * null key is not caught here.
     */
    override suspend fun sendBravoRix(
        body: BravoRixRequest?,
        primaryKey: String?
    ) =
        apiService.sendAcControl(body, primaryKey)

    override suspend fun getUserInfo() =
        apiService.getUserDetails()

    override suspend fun updateDeviceToken(requestBody: UpdateDeviceTokenRequest) =
        apiService.updateDeviceToken(requestBody)

    /**
     * Takes no arguments, so nothing in this class chooses which vehicle or account the call
     * applies to.
     */
    override suspend fun disableRoe() =
        apiService.disableRoe()

    override suspend fun getContractDetails(primaryKey: BigInteger) =
        apiService.getAldeNex(primaryKey)

    override suspend fun enableRoeRequest() =
        apiService.updateRoeStatus()

    override suspend fun getVehicleStatus(primaryKey: BigInteger) =
        apiService.getVehicleStatus(primaryKey)

    override suspend fun calbeZo(requestBody: CalbeZoRequest) =
        apiService.validateMPin(requestBody)

    override suspend fun validateDistanceRo(bodyRequest: ValidateDistanceRORequest) =
        apiService.validateRoeDistance(bodyRequest)

    /**
     * As with postFormData, the map goes through untouched and must already hold every field the
     * request needs.
     */
    override suspend fun submitRoeSettings(
        parameters: HashMap<String, Any?>?
    ) =
        apiService.validateOtp(parameters)

    override suspend fun refreshTerms(requestBody: RefreshTCRequest) =
        apiService.updateTermsStatus(requestBody)

    /**
     * userName may be null and is passed beside the body without any change or default.
     */
    override suspend fun getDashboard(bodyRequest: DashBoardRequest, userName: String?) =
        apiService.getDashboard(bodyRequest, userName)

    override suspend fun fetchData() =
        apiService.getVehicleList()

    /**
     * contractID is the only argument and, like the other key-based calls, is a BigInteger passed
     * through unchanged.
     */
    override suspend fun getVehicleDistance(contractID: BigInteger) =
        apiService.getAlertSettings(contractID)

    override suspend fun getServerStatus() =
        apiService.logout()

    override suspend fun getServerConfig() =
        apiService.getProfileDetails()

    override suspend fun termsStatus() =
        apiService.termsStatus()
}
