package app.network

import apiresult.ApiResult
import app.base.ListHolder
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.alertnotification.AlertHistoryRequest
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.DashBoardRequest
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.LocationConsentRequest
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.BravoRixRequest
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.ValidateDistanceRORequest
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.VehicleIdentifiedRequest
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.CalbeZoRequest
import com.jalnefen.suzukiconnect.global.jp.data.dcm.DcmRequest
import com.jalnefen.suzukiconnect.global.jp.data.dcm.DcmStatusResponse
import com.jalnefen.suzukiconnect.global.jp.data.geofence.creategeofence.request.GeoFenceCreateRequest
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.request.GeoFenceDeleteRequest
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.request.GeoFenceUpdateSettingRequest
import com.jalnefen.suzukiconnect.global.jp.data.menu.privacyterms.PrivacyTermsResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.RemoveGuestRequest
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.RemoveGuestResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.ResendInviteRequest
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.ResendInviteResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.SecondaryGuestUserResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.SendInviteRequest
import com.jalnefen.suzukiconnect.global.jp.data.mpin.SollaRixRequest
import com.jalnefen.suzukiconnect.global.jp.data.notification.MarkReadRequest
import com.jalnefen.suzukiconnect.global.jp.data.roe.request.EnableRoeRequest
import com.jalnefen.suzukiconnect.global.jp.data.roe.response.EnableRoeResponse
import com.jalnefen.suzukiconnect.global.jp.data.ixmetia.request.CviStatusRequest
import com.jalnefen.suzukiconnect.global.jp.data.lorlalio.LorlaLioRequest
import com.jalnefen.suzukiconnect.global.jp.data.settings.request.UpdateAlertSettingRequest
import com.jalnefen.suzukiconnect.global.jp.data.termandcondition.RefreshTCRequest
import com.jalnefen.suzukiconnect.global.jp.data.token.UpdateDeviceTokenRequest
import com.jalnefen.suzukiconnect.global.jp.data.validatepassword.ValidatePasswordRequest
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Path
import java.math.BigInteger
import java.util.HashMap

/**
 * Defines the API endpoints used in the application.
 */
interface ApiService {


    /**
     * Every member is a suspend function, so calls must come from a coroutine or another suspend
     * function.
     */
    suspend fun fetchAccessToken(
        accessKeyLength: String,
        remoteKey: String,
        vin: String
    ): Any



    /**
     * Methods returning Any give no typed result, so the caller must cast what comes back.
     */
    suspend fun getUserInfo(): Any

    suspend fun postFormData(requestData: HashMap<String, String>?): Any

    suspend fun getUserSettings(): Any


    suspend fun requestOtp(
        accessKeyLength: String,
        mobileNumber: String
    ): Any

    suspend fun requestByKey(key: String): Any

    suspend fun getDashboardData(): Any

    suspend fun getAppVersion(): Any


    suspend fun getMaintenanceStatus(): Any

    suspend fun getStatus(): Any

    suspend fun getDashboard(
        request: DashBoardRequest,
        lang: String?
    ): Any

    /**
     * Contract IDs are BigInteger, so values beyond the Long range keep every digit.
     */
    suspend fun getContractInfo(contractID: BigInteger): Any


    suspend fun getVehicleDetails(contractID: BigInteger): Any


    suspend fun getVehicleInfo(contractID: BigInteger): Any

    suspend fun getVehicleDistance(contractID: BigInteger): Any

    suspend fun getVehicleStatus(contractID: BigInteger): Any

    suspend fun submitForm(requestData: HashMap<String, String>?): Any

    suspend fun submitFormDetails(requestData: HashMap<String, String>?): Any

    suspend fun fetchData(): Any


    suspend fun validatePassword(validatePasswordRequest: ValidatePasswordRequest): Any

    suspend fun calbeZo(validatePasswordRequest: CalbeZoRequest): Any

    suspend fun sollaRix(sollaRixRequest: SollaRixRequest): Any

    suspend fun updateDeviceToken(updateDeviceTokenRequest: UpdateDeviceTokenRequest): Any


    /**
     * Typed result: the success body is read as ListHolder and a failure body as ErrorResponse.
     */
    suspend fun checkVehicleIdentified(
        @Body vehicleIdentifiedRequest: VehicleIdentifiedRequest
    ): ApiResult<ListHolder, ErrorResponse>

    suspend fun getServerStatus(): Any

    /**
     * A failed call gives its ErrorResponse inside the ApiResult instead of an untyped value.
     */
    suspend fun requestDcmStatus(
        @Body dcmRequest: DcmRequest
    ): ApiResult<DcmStatusResponse, ErrorResponse>

    suspend fun updateAlertSettings(updateAlertSettingRequest: UpdateAlertSettingRequest): Any

    suspend fun getAlertHistory(alertHistoryRequest: AlertHistoryRequest): Any

    suspend fun markNotificationRead(markReadRequest: MarkReadRequest): Any

    suspend fun createGeoFence(geoFenceCreateRequest: GeoFenceCreateRequest): Any

    suspend fun getGeoFences(): Any

    suspend fun deleteGeoFence(geoFenceDeleteRequest: GeoFenceDeleteRequest): Any

    suspend fun updateGeoFenceSetting(geoFenceUpdateSettingRequest: GeoFenceUpdateSettingRequest): Any

    /**
     * contractID fills the contractID path segment from its string form, which Retrofit
     * URL-encodes by default.
     */
    suspend fun getSecondaryGuests(
        @Path("contractID") contractID: BigInteger
    ): ApiResult<SecondaryGuestUserResponse, ErrorResponse>

    suspend fun resendInvite(
        @Body request: ResendInviteRequest
    ): ApiResult<ResendInviteResponse, ErrorResponse>

    /**
     * sendInvite uses ResendInviteResponse as its success type, the same as resendInvite.
     */
    suspend fun sendInvite(
        @Body request : SendInviteRequest
    ): ApiResult<ResendInviteResponse, ErrorResponse>

    suspend fun removeGuest(
        @Body request : RemoveGuestRequest
    ): ApiResult<RemoveGuestResponse, ErrorResponse>

    /**
     * Like the other ApiResult methods, both outcomes come back as values, so callers branch on
     * the result type.
     */
    suspend fun enableRoe(
        @Body request: EnableRoeRequest
    ): ApiResult<EnableRoeResponse, ErrorResponse>

    suspend fun refreshTerms(accessKey: RefreshTCRequest): Any

    suspend fun sendBravoRix(accessKeyLength: BravoRixRequest, subCommandStr: String): Any

    suspend fun submitLocationConsent(requestData: LocationConsentRequest): Any

    suspend fun submitRoeSettings(requestData: HashMap<String, String>?): Any

    suspend fun validateDistanceRo(
        validateDistanceRORequest: ValidateDistanceRORequest
    ): Any

    suspend fun getCviStatus(
        cviStatusRequest: CviStatusRequest
    ): Any

    /**
     * state goes out as the r_key header, and Retrofit leaves the header out when state is null.
     */
    suspend fun getRemoteKey(@Header("r_key") state: String?): ApiResult<ListHolder, ErrorResponse>

    /**
     * token is non-null, so the tkn header is always sent; userType fills the userType path
     * segment, URL-encoded by default.
     */
    suspend fun getPrivacyTerms(
        @Header("tkn") token: String,
        @Path("userType") userType: String,
    ): ApiResult<PrivacyTermsResponse, ErrorResponse>

    /**
     * The result type is Any, so the caller decides how to read the config.
     */
    suspend fun getServerConfig(): Any

    suspend fun lorlaLio(
        accessKeyLength: LorlaLioRequest
    ): Any
}
