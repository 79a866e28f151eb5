/*
 * Declares the suspend calls the app makes to its backend, so every caller must run inside a
 * coroutine. Most calls return NetResult with one response type. A handful return ApiResult, which
 * pairs a success type with ErrorResponse, and only those carry Retrofit @Body, @Path or @Header
 * annotations on their parameters. Payloads come in three shapes: typed request objects, loose
 * HashMap<String, Any?> bodies, and plain strings or BigInteger contract IDs.
 */
package app.network

import app.base.ListHolder
import com.jalnefen.suzukiconnect.global.jp.data.aldenex.AldeNexDetailsResponse
import com.jalnefen.suzukiconnect.global.jp.data.aldenex.AldeNexResponse
import com.jalnefen.suzukiconnect.global.jp.data.alertnotification.AlertHistoryResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.BravoRixDetailResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.CalbeZoResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.DashBoardResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.LocationConsentResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.RemoteOperationResponse
import com.jalnefen.suzukiconnect.global.jp.data.forgotpassword.ForgotPasswordResponse
import com.jalnefen.suzukiconnect.global.jp.data.forgotpassword.GetNumberResponse
import com.jalnefen.suzukiconnect.global.jp.data.geofence.creategeofence.response.CreateGeofenceResponse
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.response.GeoFenceDetailSettingResponse
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.response.GeoFenceResponse
import com.jalnefen.suzukiconnect.global.jp.data.lorlalio.SetMPinResponse
import com.jalnefen.suzukiconnect.global.jp.data.maintenance.VehicleHealthStatusResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.profile.AccountSettingsResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.profile.ProfileDetailsResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.PrimaryVehicleResponse
import com.jalnefen.suzukiconnect.global.jp.data.mpin.SollaRixResponse
import com.jalnefen.suzukiconnect.global.jp.data.resetpassword.ResetPasswordResponse
import com.jalnefen.suzukiconnect.global.jp.data.roe.response.GetRoeResponse
import com.jalnefen.suzukiconnect.global.jp.data.roe.response.ValidateRoeResponse
import com.jalnefen.suzukiconnect.global.jp.data.settings.response.AlertSettingsResponse
import com.jalnefen.suzukiconnect.global.jp.data.signin.response.SignInResponse
import com.jalnefen.suzukiconnect.global.jp.data.splash.VehicleDetailsResponse
import com.jalnefen.suzukiconnect.global.jp.data.termandcondition.RefreshTCResponse
import com.jalnefen.suzukiconnect.global.jp.data.validateotp.ValidateOtpResponse
import com.jalnefen.suzukiconnect.global.jp.data.validatepassword.ValidatePasswordResponse
import com.jalnefen.suzukiconnect.global.jp.data.vehicleTracking.SVTDetailsResponse
import com.jalnefen.suzukiconnect.global.jp.response.token.TokenUpdateResponse
import model.BaseResponse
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
     * All three arguments are nullable strings, so the signature does not force a caller to supply
     * a VIN or key before asking for a token.
     */
    suspend fun fetchAccessToken(
        accessKeyLength: String?,
        remoteKey: String?,
        vin: String?
    ): NetResult<TokenUpdateResponse>



    /**
     * Shares VehicleDetailsResponse with getVehicleStatus, so both results are read by the same
     * parsing and field names.
     */
    suspend fun getUserInfo(): NetResult<VehicleDetailsResponse>

    /**
     * The map's keys and values are untyped and the map itself may be null, so the compiler checks
     * none of the fields; the reply is read as ForgotPasswordResponse.
     */
    suspend fun postFormData(requestData: HashMap<String, Any?>?): NetResult<ForgotPasswordResponse>

    /**
     * One of five parameterless calls typed as BaseResponse, along with getStatus,
     * getServerStatus, disableRoe and enableRoeRequest; callers get only what BaseResponse
     * declares.
     */
    suspend fun getUserSettings(): NetResult<BaseResponse>


    /**
     * Both strings are non-null, unlike fetchAccessToken; the reply uses the same
     * RemoteOperationResponse type as sendBravoRix.
     */
    suspend fun requestOtp(
        accessKeyLength: String,
        mobileNumber: String
    ): NetResult<RemoteOperationResponse>

    /**
     * The key is required, and the result type differs from getContractDetails, which returns the
     * detail variant.
     */
    suspend fun getAccessState(key: String): NetResult<AldeNexResponse>

    suspend fun getDashboardData(): NetResult<SVTDetailsResponse>

    suspend fun getAppVersion(): NetResult<GeoFenceResponse>


    suspend fun getMaintenanceStatus(): NetResult<AccountSettingsResponse>

    suspend fun getStatus(): NetResult<BaseResponse>

    /**
     * The request body is required, but lang may be null.
     */
    suspend fun getDashboard(
        request: DashBoardRequest,
        lang: String?
    ): NetResult<DashBoardResponse>

    /**
     * Contract IDs are BigInteger so that IDs of any length fit without overflow; this one must be
     * non-null.
     */
    suspend fun getContractInfo(contractID: BigInteger): NetResult<VehicleHealthStatusResponse>


    /**
     * Unlike getContractInfo, this ID parameter is nullable.
     */
    suspend fun getVehicleDetails(contractID: BigInteger?): NetResult<GeoFenceDetailSettingResponse>


    /**
     * Nullable contract ID as well; the result is parsed as GetRoeResponse.
     */
    suspend fun getVehicleInfo(contractID: BigInteger?): NetResult<GetRoeResponse>

    /**
     * Returns AlertSettingsResponse, the same type that updateAlertSettings produces.
     */
    suspend fun getVehicleDistance(contractID: BigInteger): NetResult<AlertSettingsResponse>

    suspend fun getVehicleStatus(contractID: BigInteger): NetResult<VehicleDetailsResponse>

    /**
     * Same untyped nullable map shape as postFormData, read back as ResetPasswordResponse.
     */
    suspend fun submitForm(requestData: HashMap<String, Any?>?): NetResult<ResetPasswordResponse>

    /**
     * Another untyped map body; the reply is parsed as SignInResponse.
     */
    suspend fun submitFormDetails(requestData: HashMap<String, Any?>?): NetResult<SignInResponse>

    suspend fun fetchData(): NetResult<PrimaryVehicleResponse>


    /**
     * A typed request object is required here, so a null payload does not compile.
     */
    suspend fun validatePassword(validatePasswordRequest: ValidatePasswordRequest): NetResult<ValidatePasswordResponse>

    suspend fun calbeZo(validatePasswordRequest: CalbeZoRequest): NetResult<CalbeZoResponse>

    /**
     * The request may be null, unlike the typed request in validatePassword.
     */
    suspend fun sollaRix(sollaRixRequest: SollaRixRequest?): NetResult<SollaRixResponse>

    suspend fun updateDeviceToken(updateDeviceTokenRequest: UpdateDeviceTokenRequest): NetResult<BaseResponse>


    suspend fun checkVehicleIdentified(
        @Body vehicleIdentifiedRequest: VehicleIdentifiedRequest?
    ): ApiResult<ListHolder, ErrorResponse>

    suspend fun getServerStatus(): NetResult<BaseResponse>

    suspend fun requestDcmStatus(
        @Body dcmRequest: DcmRequest
    ): ApiResult<DcmStatusResponse, ErrorResponse>

    suspend fun updateAlertSettings(updateAlertSettingRequest: UpdateAlertSettingRequest): NetResult<AlertSettingsResponse>

    /**
     * Nullable payload, as with markNotificationRead below.
     */
    suspend fun getAlertHistory(payloadRequest: AlertHistoryRequest?): NetResult<AlertHistoryResponse>

    suspend fun markNotificationRead(payloadRequest: MarkReadRequest?): NetResult<BaseResponse>

    /**
     * Create, delete and update-setting all return CreateGeofenceResponse, so one handler type
     * serves all three replies.
     */
    suspend fun createGeoFence(geoFenceCreateRequest: GeoFenceCreateRequest?): NetResult<CreateGeofenceResponse>

    /**
     * Listing fences returns BravoRixDetailResponse rather than a geofence-named type.
     */
    suspend fun getGeoFences(): NetResult<BravoRixDetailResponse>

    suspend fun deleteGeoFence(geoFenceDeleteRequest: GeoFenceDeleteRequest): NetResult<CreateGeofenceResponse>

    suspend fun updateGeoFenceSetting(geoFenceUpdateSettingRequest: GeoFenceUpdateSettingRequest): NetResult<CreateGeofenceResponse>

    /**
     * Retrofit substitutes the string form of the BigInteger into the {contractID} placeholder of
     * the endpoint path.
     */
    suspend fun getSecondaryGuests(
        @Path("contractID") contractID: BigInteger
    ): ApiResult<SecondaryGuestUserResponse, ErrorResponse>

    /**
     * sendInvite below shares this ResendInviteResponse success type.
     */
    suspend fun resendInvite(
        @Body request: ResendInviteRequest
    ): ApiResult<ResendInviteResponse, ErrorResponse>

    suspend fun sendInvite(
        @Body request : SendInviteRequest
    ): ApiResult<ResendInviteResponse, ErrorResponse>

    suspend fun removeGuest(
        @Body request : RemoveGuestRequest
    ): ApiResult<RemoveGuestResponse, ErrorResponse>

    /**
     * Takes a typed body and returns ApiResult, while enableRoeRequest takes nothing and returns
     * NetResult<BaseResponse>.
     */
    suspend fun enableRoe(
        @Body request: EnableRoeRequest
    ): ApiResult<EnableRoeResponse, ErrorResponse>

    suspend fun refreshTerms(accessKey: RefreshTCRequest): NetResult<RefreshTCResponse>

    /**
     * Both the request object and the sub-command string may be null.
     */
    suspend fun sendBravoRix(accessKeyLength: BravoRixRequest?, subCommandStr: String?): NetResult<RemoteOperationResponse>

    suspend fun submitLocationConsent(requestData: LocationConsentRequest?): NetResult<LocationConsentResponse>

    /**
     * Another untyped map body, whose reply is read as ValidateOtpResponse.
     */
    suspend fun submitRoeSettings(requestData: HashMap<String, Any?>?): NetResult<ValidateOtpResponse>

    suspend fun validateDistanceRo(
        validateDistanceRORequest: ValidateDistanceRORequest
    ): NetResult<ValidateRoeResponse>

    suspend fun getCviStatus(
        cviStatusRequest: CviStatusRequest
    ): NetResult<BaseResponse>

    suspend fun getRemoteKey(@Header("r_key") state: String?): ApiResult<ListHolder, ErrorResponse>

    /**
     * The tkn header is non-null here, so it is always sent, and userType fills the {userType}
     * path segment.
     */
    suspend fun getPrivacyTerms(
        @Header("tkn") token: String,
        @Path("userType") userType: String,
    ): ApiResult<PrivacyTermsResponse, ErrorResponse>

    /**
     * Parameterless call whose reply is parsed as ProfileDetailsResponse.
     */
    suspend fun getServerConfig(): NetResult<ProfileDetailsResponse>

    suspend fun lorlaLio(
        accessKeyLength: LorlaLioRequest?
    ): NetResult<SetMPinResponse>

    suspend fun termsStatus(): NetResult<GetNumberResponse>

    /**
     * Requires a non-null contract ID and returns the detail type, unlike getAccessState.
     */
    suspend fun getContractDetails(contractID: BigInteger): NetResult<AldeNexDetailsResponse>

    suspend fun disableRoe(): NetResult<BaseResponse>

    suspend fun enableRoeRequest(): NetResult<BaseResponse>
}
