/*
 * Wraps two ApiService calls, enabling RoE and fetching vehicle info, and unwraps each ApiResult
 * into a single Any? value. Success and Cached return the payload. Error logs the first error
 * message and returns the error response object. Empty throws NullPointerException, and any other
 * result yields null, so callers must check the runtime type of what comes back.
 */
package app.roe.repo

import android.util.Log
import app.network.ApiService
import app.network.ApiResult
import com.jalnefen.suzukiconnect.global.jp.data.roe.request.EnableRoeRequest
import java.math.BigInteger

class DriverAuthenticationRepository constructor(private val apiRepository: ApiService) {

    suspend fun enableRoE(
        enableRoeRequest: EnableRoeRequest?
    ): Any?
    {
        // A null request skips the call and leaves response null, which falls through to return
        // null.
        val response =
            enableRoeRequest?.let { it1 ->apiRepository.enableRoe(it1) }

        when(response) {
            is ApiResult.Success -> {
                return response.data
            }
            is ApiResult.Cached -> {
                return response.data
            }
            is ApiResult.Empty -> {
                throw NullPointerException()
            }
            is ApiResult.Error -> {
                // This assumes error is non-null and non-empty; otherwise the log line itself
                // throws.
                Log.e("MESSAGE", "validateDistance : HttpServerError : result : ${response.response.error!![0].message}")
                return response.response
            }
            else -> {}
        }
        return null
    }

    suspend fun getRoeStatus(vehicleId : BigInteger?): Any?{
        val response = apiRepository.getVehicleInfo(vehicleId)

        when(response) {
            is ApiResult.Success -> {
                return response.data
            }
            is ApiResult.Cached -> {
                return response.data
            }
            is ApiResult.Empty -> {
                throw NullPointerException()
            }
            is ApiResult.Error -> {
                Log.e("MESSAGE", "validateDistance : HttpServerError : result : ${response.response.error!![0].message}")
                return response.response
            }
            else -> {}
        }
        return null
    }

}
