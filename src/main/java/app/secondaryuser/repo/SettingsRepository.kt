/*
 * Wraps the ApiService calls for alert settings and turns each ApiResult into a plain Any? value.
 * Success and Cached return their data, Error returns its ErrorResponse, and any other result
 * gives null. Empty instead throws NullPointerException, so callers must both catch that and check
 * the returned type themselves.
 */
package app.secondaryuser.repo

import androidx.fragment.app.b1_2
import app.network.ApiResult
import app.network.ApiService
import com.jalnefen.suzukiconnect.global.jp.data.settings.request.UpdateAlertSettingRequest
import java.math.BigInteger

class SettingsRepository(private val apiRepository: ApiService) {
    private val TAG = SettingsRepository::class.java.canonicalName


    suspend fun getAlertSettings(vehicleId: BigInteger): Any? {
        val result = apiRepository.getVehicleDistance(vehicleId)
        return when (result) {
            is ApiResult.Success -> {
                result.data
            }
            is ApiResult.Cached -> {
                result.data
            }
            is ApiResult.Empty -> {
                // Empty surfaces as an exception rather than a return value.
                throw NullPointerException()
            }
            is ApiResult.Error -> {
                // The first entry of the error list goes to b1_2.m with a labelled StringBuilder,
                // and then the whole ErrorResponse is returned.
                b1_2.m(
                    result.errorResponse.error[0],
                    StringBuilder("getAlertSettings : HttpServerError : result : "),
                    "MESSAGE"
                )
                result.errorResponse
            }
            else -> null
        }
    }


    suspend fun updateAlertSettings(request: UpdateAlertSettingRequest?): Any? {
        var result: Any? = null
        // A null request makes no network call and returns null.
        if (null != request) {
             result = request.let {
                when (val response = apiRepository.updateAlertSettings(request)) {
                    is ApiResult.Success -> {
                        response.data
                    }
                    is ApiResult.Cached -> {
                        response.data
                    }
                    is ApiResult.Empty -> {
                        throw NullPointerException()
                    }
                    is ApiResult.Error -> {
                        b1_2.m(
                            response.errorResponse.error[0],
                            StringBuilder("updateAlertSettings : HttpServerError : result : "),
                            "MESSAGE"
                        )
                        response.errorResponse
                    }
                    else -> null
                }
            }
        }
        return result
    }
}
