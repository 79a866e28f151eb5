/*
 * Declares the server requests as Retrofit methods, whose annotations give the HTTP verb, the
 * relative path, and where each argument goes: form field map, request body, path segment, query
 * parameter or header. Each suspend method returns NetResult, so Retrofit routes it through
 * NetworkCallAdapterFactory. For HTTP error codes and failed calls the caller therefore gets an
 * ApiResult back instead of an exception. The one plain Call method skips that adapter and is run
 * synchronously.
 */
package app.network

import app.base.ListHolder
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.aldenex.AldeNexDetailsResponse
import com.jalnefen.suzukiconnect.global.jp.data.aldenex.AldeNexResponse
import com.jalnefen.suzukiconnect.global.jp.data.alertnotification.AlertHistoryRequest
import com.jalnefen.suzukiconnect.global.jp.data.alertnotification.AlertHistoryResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.BravoRixDetailResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.BravoRixRequest
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.CalbeZoRequest
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.CalbeZoResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.DashBoardRequest
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.DashBoardResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.LocationConsentRequest
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.LocationConsentResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.RemoteOperationResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.ValidateDistanceRORequest
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.VehicleIdentifiedRequest
import com.jalnefen.suzukiconnect.global.jp.data.dcm.DcmRequest
import com.jalnefen.suzukiconnect.global.jp.data.dcm.DcmStatusResponse
import com.jalnefen.suzukiconnect.global.jp.data.forgotpassword.ForgotPasswordResponse
import com.jalnefen.suzukiconnect.global.jp.data.forgotpassword.GetNumberResponse
import com.jalnefen.suzukiconnect.global.jp.data.geofence.creategeofence.request.GeoFenceCreateRequest
import com.jalnefen.suzukiconnect.global.jp.data.geofence.creategeofence.response.CreateGeofenceResponse
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.request.GeoFenceDeleteRequest
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.request.GeoFenceUpdateSettingRequest
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.response.GeoFenceDetailSettingResponse
import com.jalnefen.suzukiconnect.global.jp.data.geofence.viewgeofence.response.GeoFenceResponse
import com.jalnefen.suzukiconnect.global.jp.data.ixmetia.request.CviStatusRequest
import com.jalnefen.suzukiconnect.global.jp.data.lorlalio.LorlaLioRequest
import com.jalnefen.suzukiconnect.global.jp.data.lorlalio.SetMPinResponse
import com.jalnefen.suzukiconnect.global.jp.data.maintenance.VehicleHealthStatusResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.privacyterms.PrivacyTermsResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.profile.AccountSettingsResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.profile.ProfileDetailsResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.PrimaryVehicleResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.RemoveGuestRequest
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.RemoveGuestResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.ResendInviteRequest
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.ResendInviteResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.SecondaryGuestUserResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.SendInviteRequest
import com.jalnefen.suzukiconnect.global.jp.data.mpin.SollaRixRequest
import com.jalnefen.suzukiconnect.global.jp.data.mpin.SollaRixResponse
import com.jalnefen.suzukiconnect.global.jp.data.notification.MarkReadRequest
import com.jalnefen.suzukiconnect.global.jp.data.resetpassword.ResetPasswordResponse
import com.jalnefen.suzukiconnect.global.jp.data.roe.request.EnableRoeRequest
import com.jalnefen.suzukiconnect.global.jp.data.roe.response.EnableRoeResponse
import com.jalnefen.suzukiconnect.global.jp.data.roe.response.GetRoeResponse
import com.jalnefen.suzukiconnect.global.jp.data.roe.response.ValidateRoeResponse
import com.jalnefen.suzukiconnect.global.jp.data.settings.request.UpdateAlertSettingRequest
import com.jalnefen.suzukiconnect.global.jp.data.settings.response.AlertSettingsResponse
import com.jalnefen.suzukiconnect.global.jp.data.signin.response.SignInResponse
import com.jalnefen.suzukiconnect.global.jp.data.splash.VehicleDetailsResponse
import com.jalnefen.suzukiconnect.global.jp.data.termandcondition.RefreshTCRequest
import com.jalnefen.suzukiconnect.global.jp.data.termandcondition.RefreshTCResponse
import com.jalnefen.suzukiconnect.global.jp.data.token.UpdateDeviceTokenRequest
import com.jalnefen.suzukiconnect.global.jp.data.validateotp.ValidateOtpResponse
import com.jalnefen.suzukiconnect.global.jp.data.validatepassword.ValidatePasswordRequest
import com.jalnefen.suzukiconnect.global.jp.data.validatepassword.ValidatePasswordResponse
import com.jalnefen.suzukiconnect.global.jp.data.vehicleTracking.SVTDetailsResponse
import com.jalnefen.suzukiconnect.global.jp.response.token.TokenUpdateResponse
import model.BaseResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import java.math.BigInteger

typealias Form = Map<String, @JvmSuppressWildcards Any?>
/**
 * Fixes the error side to ErrorResponse. NetworkCallAdapterFactory reads this second type argument
 * to choose the converter for error bodies, and T is what a successful body is parsed into.
 */
typealias NetResult<T> = ApiResult<T, ErrorResponse>

/**
 * The server's calls, as Retrofit reads them; ApiClient forwards ApiService to it.
 * Paths are relative to the base URL Keys.apiKey gives.
 */
interface ConnectApi {
    // Fields are sent form-encoded, each value written as a string. A null map, which the type
    // allows, makes Retrofit fail while building the request. Under the adapter that ends as
    // ApiResult.Error with code 0 and Retrofit's message, and nothing is sent. The other nullable
    // form, body and path arguments below fail the same way.
    @FormUrlEncoded @POST("api/sconnectapp/token")
    suspend fun signInToken(@FieldMap parameters: Form?): NetResult<SignInResponse>

    // Same endpoint as issueTokenCall below. This suspend form goes through the ApiResult adapter.
    // issueTokenCall returns a plain Call, so NetworkCallAdapterFactory.get returns null for it
    // and Retrofit's default adapter serves it: its errors arrive as a raw Response, or as an
    // IOException from execute.
    @FormUrlEncoded @POST("api/sconnectapp/login/token")
    suspend fun issueToken(@FieldMap parameters: Form): NetResult<TokenUpdateResponse>

    /** The synchronous refresh TokenAuthenticator runs. */
    @FormUrlEncoded @POST("api/sconnectapp/login/token")
    fun issueTokenCall(@FieldMap parameters: Form): Call<TokenUpdateResponse>?

    @FormUrlEncoded @POST("api/sconnectapp/password/forgot")
    suspend fun forgotPassword(@FieldMap parameters: Form?): NetResult<ForgotPasswordResponse>

    // A form post whose map is the caller's only input, with the same null rules as signInToken;
    // no header or path value is added.
    @FormUrlEncoded @POST("api/sconnectapp/password/reset")
    suspend fun createSession(@FieldMap parameters: Form?): NetResult<ResetPasswordResponse>

    @FormUrlEncoded @POST("api/sconnectapp/otp/validate")
    suspend fun validateOtp(@FieldMap parameters: Form?): NetResult<ValidateOtpResponse>

    // Unlike the form calls above, this sends a request object through Retrofit's body converter
    // instead of form fields.
    @POST("api/sconnectapp/password/validate")
    suspend fun validatePassword(@Body body: ValidatePasswordRequest): NetResult<ValidatePasswordResponse>

    // Read side of the terms state that updateTermsStatus below posts.
    @GET("api/sconnectapp/terms/status")
    suspend fun termsStatus(): NetResult<GetNumberResponse>

    @POST("api/sconnectapp/terms/update")
    suspend fun updateTermsStatus(@Body body: RefreshTCRequest): NetResult<RefreshTCResponse>

    // The token goes out as the tkn header on this call only. userType fills one path segment,
    // URL-encoded, so a value such as a/b becomes a%2Fb rather than an extra segment.
    @GET("api/sconnectapp/{userType}/privacy")
    suspend fun getPrivacyPolicy(@Header("tkn") token: String, @Path("userType") userType: String): NetResult<PrivacyTermsResponse>

    // Shares VehicleDetailsResponse with getVehicleStatus below, but takes no contract ID.
    @GET("api/sconnectapp/user")
    suspend fun getUserDetails(): NetResult<VehicleDetailsResponse>

    // Profile and account reads take no arguments, so nothing in the request line names the user.
    @GET("api/sconnectapp/user/profile")
    suspend fun getProfileDetails(): NetResult<ProfileDetailsResponse>

    @GET("api/sconnectapp/user/account")
    suspend fun getAccountStatus(): NetResult<AccountSettingsResponse>

    // A POST without @Body, for which Retrofit sends an empty request body. logout,
    // updateBiometric, requestVerificationCode, disableRoe and updateRoeStatus do the same.
    @POST("api/sconnectapp/user/delete")
    suspend fun deleteAccount(): NetResult<BaseResponse>

    // The reply is only the shared BaseResponse shape, so callers learn the outcome from the
    // ApiResult case rather than from a typed payload.
    @POST("api/sconnectapp/logout")
    suspend fun logout(): NetResult<BaseResponse>

    // The body is non-null here, so the request-building failure described at signInToken cannot
    // come from this argument.
    @POST("api/sconnectapp/device/token")
    suspend fun updateDeviceToken(@Body body: UpdateDeviceTokenRequest): NetResult<BaseResponse>

    // Its reply type differs from getPrimaryVehicle's BravoRixDetailResponse, so the two replies
    // are parsed separately.
    @GET("api/sconnectapp/vehicles")
    suspend fun getVehicleList(): NetResult<PrimaryVehicleResponse>

    @GET("api/sconnectapp/vehicles/primary")
    suspend fun getPrimaryVehicle(): NetResult<BravoRixDetailResponse>

    // A null body fails request building and ends as ApiResult.Error with code 0. The reply is
    // read as ListHolder.
    @POST("api/sconnectapp/vehicles/identified")
    suspend fun updateFlagForVehicle(@Body body: VehicleIdentifiedRequest?): NetResult<ListHolder>

    // r_key is optional, because Retrofit drops a header whose value is null. Passing null sends
    // the dashboard body without that header.
    @POST("api/sconnectapp/dashboard")
    suspend fun getDashboard(@Body body: DashBoardRequest, @Header("r_key") rKey: String?): NetResult<DashBoardResponse>

    // With Retrofit's default string conversion, the contract ID is written by
    // BigInteger.toString: 1234 requests api/sconnectapp/1234/status. The same applies to each
    // BigInteger path below.
    @GET("api/sconnectapp/{contractID}/status")
    suspend fun getVehicleStatus(@Path("contractID") contractID: BigInteger): NetResult<VehicleDetailsResponse>

    // Same contract path shape as getVehicleStatus, ending in health.
    @GET("api/sconnectapp/{contractID}/health")
    suspend fun getContractInfo(@Path("contractID") contractID: BigInteger): NetResult<VehicleHealthStatusResponse>

    // operation fills one URL-encoded path segment and value goes in the query string. For
    // example, operation abc with value 1 posts an empty body to remote/abc?value=1.
    @POST("api/sconnectapp/remote/{operation}")
    suspend fun requestVerificationCode(@Path("operation") operation: String, @Query("value") value: String): NetResult<RemoteOperationResponse>

    // A null body fails before anything is sent, while a null r_key only omits the header.
    @POST("api/sconnectapp/remote/ac")
    suspend fun sendAcControl(@Body body: BravoRixRequest?, @Header("r_key") rKey: String?): NetResult<RemoteOperationResponse>

    // Nullable body: null ends as ApiResult.Error with code 0 and no request.
    @POST("api/sconnectapp/remote/distance")
    suspend fun validateRoeDistance(@Body body: ValidateDistanceRORequest?): NetResult<ValidateRoeResponse>

    // Same null-body rule as validateRoeDistance.
    @POST("api/sconnectapp/location/consent")
    suspend fun updateLocationConsent(@Body body: LocationConsentRequest?): NetResult<LocationConsentResponse>

    @GET("api/sconnectapp/tracking")
    suspend fun getSvtDetails(): NetResult<SVTDetailsResponse>

    // Of the three pin calls, only this one requires a non-null body; lorlaLio and sollaRix accept
    // null and then fail in request building.
    @POST("api/sconnectapp/pin/validate")
    suspend fun validateMPin(@Body body: CalbeZoRequest): NetResult<CalbeZoResponse>

    @POST("api/sconnectapp/pin/set")
    suspend fun lorlaLio(@Body body: LorlaLioRequest?): NetResult<SetMPinResponse>

    @POST("api/sconnectapp/pin/reset")
    suspend fun sollaRix(@Body body: SollaRixRequest?): NetResult<SollaRixResponse>

    // Sends no body, only the optional r_key header, so with a null r_key the request carries
    // neither.
    @POST("api/sconnectapp/pin/biometric")
    suspend fun updateBiometric(@Header("r_key") rKey: String?): NetResult<ListHolder>

    // The body is required and goes through the body converter; the reply is read as
    // DcmStatusResponse.
    @POST("api/sconnectapp/dcm/status")
    suspend fun getDcmTelematicsStatus(@Body body: DcmRequest): NetResult<DcmStatusResponse>

    // The caller supplies x-api-key on each call, here and on getCviStatus.
    @GET("api/sconnectapp/system/status")
    suspend fun getSystemStatus(@Header("x-api-key") apiKey: String): NetResult<BaseResponse>

    // Header and body are both non-null. An error reply is still parsed as ErrorResponse, not as
    // BaseResponse.
    @POST("api/sconnectapp/system/cvi")
    suspend fun getCviStatus(@Header("x-api-key") apiKey: String, @Body body: CviStatusRequest): NetResult<BaseResponse>

    // The list read takes no argument, while the detail read below takes a contract ID in the
    // path.
    @GET("api/sconnectapp/geofence")
    suspend fun getGeofenceList(): NetResult<GeoFenceResponse>

    // Unlike the status and health calls, contractID is nullable here, and null fails in request
    // building.
    @GET("api/sconnectapp/geofence/{contractID}")
    suspend fun getGeofenceDetail(@Path("contractID") contractID: BigInteger?): NetResult<GeoFenceDetailSettingResponse>

    // Create, delete and setting update all parse the reply as CreateGeofenceResponse.
    @POST("api/sconnectapp/geofence/create")
    suspend fun createGeoFence(@Body body: GeoFenceCreateRequest?): NetResult<CreateGeofenceResponse>

    @POST("api/sconnectapp/geofence/delete")
    suspend fun deleteGeoFence(@Body body: GeoFenceDeleteRequest): NetResult<CreateGeofenceResponse>

    @POST("api/sconnectapp/geofence/setting")
    suspend fun updateGeoFenceSetting(@Body body: GeoFenceUpdateSettingRequest): NetResult<CreateGeofenceResponse>

    // A null body fails before sending, as it does for markAlertRead.
    @POST("api/sconnectapp/alerts/history")
    suspend fun getAlertHistory(@Body body: AlertHistoryRequest?): NetResult<AlertHistoryResponse>

    @POST("api/sconnectapp/alerts/read")
    suspend fun markAlertRead(@Body body: MarkReadRequest?): NetResult<BaseResponse>

    // The read puts the contract in the path, while the matching update below sends a body
    // instead.
    @GET("api/sconnectapp/{contractID}/alerts/settings")
    suspend fun getAlertSettings(@Path("contractID") contractID: BigInteger): NetResult<AlertSettingsResponse>

    @POST("api/sconnectapp/alerts/settings")
    suspend fun updateAlertSettings(@Body body: UpdateAlertSettingRequest?): NetResult<AlertSettingsResponse>

    // Contract ID in the path, formatted as for getVehicleStatus.
    @GET("api/sconnectapp/{contractID}/guests")
    suspend fun getGuestUserList(@Path("contractID") contractID: BigInteger): NetResult<SecondaryGuestUserResponse>

    // sendInvite and updateSecondaryUser both read ResendInviteResponse, though their request
    // types differ.
    @POST("api/sconnectapp/guests/invite")
    suspend fun sendInvite(@Body body: SendInviteRequest): NetResult<ResendInviteResponse>

    @POST("api/sconnectapp/guests/update")
    suspend fun updateSecondaryUser(@Body body: ResendInviteRequest): NetResult<ResendInviteResponse>

    // Its body is required, like those of the other guest calls.
    @POST("api/sconnectapp/guests/remove")
    suspend fun removeInvite(@Body body: RemoveGuestRequest): NetResult<RemoveGuestResponse>

    // Nullable contractID, which fails request building when null.
    @GET("api/sconnectapp/{contractID}/roe")
    suspend fun getDrivingDetails(@Path("contractID") contractID: BigInteger?): NetResult<GetRoeResponse>

    // Only enabling takes a body; disableRoe and updateRoeStatus below post empty bodies.
    @POST("api/sconnectapp/roe/enable")
    suspend fun enableRoe(@Body body: EnableRoeRequest): NetResult<EnableRoeResponse>

    @POST("api/sconnectapp/roe/disable")
    suspend fun disableRoe(): NetResult<BaseResponse>

    @POST("api/sconnectapp/roe/status")
    suspend fun updateRoeStatus(): NetResult<BaseResponse>

    // userId is URL-encoded into the query string, for example history?userId=42.
    @GET("api/sconnectapp/history")
    suspend fun getVehicleIdentified(@Query("userId") userId: String): NetResult<AldeNexResponse>

    // Same history path with the contract appended, for example history/1234.
    @GET("api/sconnectapp/history/{contractID}")
    suspend fun getAldeNex(@Path("contractID") contractID: BigInteger): NetResult<AldeNexDetailsResponse>
}
