/*
 * Turns each dashboard-related ApiService call into a single nullable value for its caller. Every
 * method runs one suspend request and maps the ApiResult the same way: Success and Cached give
 * their value, Error gives the error response body, and any other variant gives null. The methods
 * differ in which null inputs stop the call early and in how Empty is handled: dashboard and
 * addOrUpdateUserConsent return null, and the rest throw NullPointerException. The class holds no
 * state besides the injected service, so its calls need no particular order.
 */
package app.dashboard2

import androidx.fragment.app.b1_2
import app.network.ApiService
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.DashBoardRequest
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.LocationConsentRequest
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.BravoRixRequest
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.ValidateDistanceRORequest
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.VehicleIdentifiedRequest
import com.jalnefen.suzukiconnect.global.jp.data.token.UpdateDeviceTokenRequest
import app.network.ApiResult

class DashboardRepository(@JvmField val apiRepository: ApiService) {

    suspend fun dashboard(
        dashBoardRequest: DashBoardRequest?,
        accessToken: String?
    ): Any? {
        // A null request skips the network call entirely, but a null accessToken is still passed
        // through.
        if (dashBoardRequest == null) return null
        return when (val result = apiRepository.getDashboard(dashBoardRequest, accessToken)) {
            is ApiResult.Success -> {
                result.value
            }
            is ApiResult.Error -> {
                result.response
            }
            is ApiResult.Empty -> {
                null
            }
            is ApiResult.Cached -> {
                result.value
            }
            else -> null
        }
    }

    suspend fun bravoRixOperation(bravoRixRequest: BravoRixRequest?, accessToken: String?): Any? {
        // Unlike dashboard, this guards on the token rather than the request, so a null
        // bravoRixRequest still reaches the service.
        if (accessToken == null) return null
        return when (val result = apiRepository.sendBravoRix(bravoRixRequest, accessToken)) {
            is ApiResult.Success -> {
                result.value
            }
            is ApiResult.Error -> {
                // Before the error body is returned, b1_2.m receives the entry at index 0 of
                // error, a method-specific prefix and the tag "MESSAGE", so this step relies on
                // error having an entry at that index.
                b1_2.m(
                    result.response.error[0],
                    StringBuilder("bravoRixOperation : HttpServerError : result : "),
                    "MESSAGE"
                )
                result.response
            }
            is ApiResult.Empty -> {
                // The exception carries no message and propagates to whichever coroutine awaits
                // this suspend function.
                throw NullPointerException()
            }
            is ApiResult.Cached -> {
                result.value
            }
            else -> null
        }
    }

    /**
     * Uses the same mapping as bravoRixOperation but takes no token, and a null request returns
     * null before any call.
     */
    suspend fun validateDistanceRo(validateDistanceRORequest: ValidateDistanceRORequest?): Any? {
        if (validateDistanceRORequest == null) {
            return null
        }
        return when (val result = apiRepository.validateDistanceRo(validateDistanceRORequest)) {
            is ApiResult.Success -> result.value
            is ApiResult.Error -> {
                b1_2.m(
                    result.response.error[0],
                    StringBuilder("validateDistanceRo : HttpServerError : result : "),
                    "MESSAGE"
                )
                result.response
            }
            is ApiResult.Empty -> {
                throw NullPointerException()
            }
            is ApiResult.Cached -> {
                result.value
            }
            else -> null
        }

    }

    /**
     * Sends the device token update; the same b1_2.m step runs on Error, and a null request
     * returns null without calling the service.
     */
    suspend fun callUpdateDeviceTokenApi(updateDeviceTokenRequest: UpdateDeviceTokenRequest?): Any? {
        if (updateDeviceTokenRequest == null) {
            return null
        }
        return when (val result = apiRepository.updateDeviceToken(updateDeviceTokenRequest)) {
            is ApiResult.Success -> {
                result.value
            }
            is ApiResult.Error -> {
                b1_2.m(
                    result.response.error[0],
                    StringBuilder("callUpdateDeviceTokenApi : HttpServerError : result : "),
                    "MESSAGE"
                )
                result.response
            }
            is ApiResult.Empty -> {
                throw NullPointerException()
            }
            is ApiResult.Cached -> {
                result.value
            }
            else -> null
        }
    }

    /**
     * There is no null guard here, so a null request is handed to checkVehicleIdentified
     * unchanged.
     */
    suspend fun updateIdentifiedApi(vehicleIdentifiedRequest: VehicleIdentifiedRequest?): Any? {
        return when (val result = apiRepository.checkVehicleIdentified(vehicleIdentifiedRequest)) {
            is ApiResult.Success -> {
                result.value
            }
            is ApiResult.Error -> {
                b1_2.m(
                    result.response.error[0],
                    StringBuilder("updateIdentifiedApi : HttpServerError : result : "),
                    "MESSAGE"
                )
                result.response
            }
            is ApiResult.Empty -> {
                throw NullPointerException()
            }
            is ApiResult.Cached -> {
                result.value
            }
            else -> null
        }
    }


    /**
     * Matches dashboard's handling of Error and Empty, with no b1_2.m step and null on Empty, but
     * it also has no null check on the request.
     */
    suspend fun addOrUpdateUserConsent(locationConsentRequest: LocationConsentRequest?): Any? {
        return when (val result = apiRepository.submitLocationConsent(locationConsentRequest)) {
            is ApiResult.Success -> {
                result.value
            }
            is ApiResult.Error -> {
                result.response
            }
            is ApiResult.Empty -> {
                null
            }
            is ApiResult.Cached -> {
                result.value
            }
            else -> null
        }
    }

    /**
     * All three string arguments are passed through even when null, and on Error the same b1_2.m
     * step runs before the error body is returned.
     */
    suspend fun refreshToken(clientId: String?, grantType: String?, refreshToken: String?): Any? {
        return when (val result = apiRepository.fetchAccessToken(clientId, grantType, refreshToken)) {
            is ApiResult.Success -> {
                result.value
            }
            is ApiResult.Error -> {
                b1_2.m(
                    result.response.error[0],
                    StringBuilder("refreshToken : HttpServerError : result : "),
                    "MESSAGE"
                )
                result.response
            }
            is ApiResult.Empty -> {
                throw NullPointerException()
            }
            is ApiResult.Cached -> {
                result.value
            }
            else -> null
        }
    }

}
