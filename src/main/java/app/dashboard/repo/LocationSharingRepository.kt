/*
 * Wraps three ApiService calls and flattens each ApiResult into a plain Any? return. Success and
 * Cached give back the payload, and Error gives back the errorResponse after its first error goes
 * to b1_2.m with a method-specific prefix. Empty throws NullPointerException, and any other result
 * gives null. The two methods that take arguments return null without calling the service when an
 * argument is null. Callers therefore have to type-check the result to tell a payload, an error
 * body and null apart. The injected service is the only state.
 */
package app.dashboard.repo

import androidx.fragment.app.b1_2
import app.network.ApiService
import app.network.ApiResult
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.ValidateDistanceRORequest

/**
 * SVT Details Repository
 * */
class LocationSharingRepository(private val apiRepository: ApiService) {

    suspend fun getSvtDetails(): Any? {
        when (val result = apiRepository.getDashboardData()) {
            is ApiResult.Success -> {
                return result.value
            }

            is ApiResult.Cached -> {
                return result.value
            }

            is ApiResult.Empty -> {
                // An Empty result becomes a thrown NullPointerException rather than a null return,
                // so callers need a try block as well as a type check.
                throw NullPointerException()
            }

            is ApiResult.Error -> {
                // The cast expects at least one entry of type ErrorResponse.Error: an empty list
                // throws IndexOutOfBoundsException and any other type throws ClassCastException.
                val data = result.errorResponse.error[0] as ErrorResponse.Error
                // Build the error log message from the first error
                b1_2.m(data, StringBuilder("getSvtDetails : HttpServerError : result : "), "MESSAGE")
                // The error body is returned as a value, not thrown, so it comes back through the
                // same Any? as a successful payload.
                return result.errorResponse
            }

            else -> {

            }
        }
        // Reached only from the else branch, for an ApiResult subtype other than the four handled.
        return null
    }

    /**
     * SVT Remote operation
     *
     * @param   operation    the remote operation
     * @param   requestData  the request data
     *
     * */
    suspend fun remoteOperation(operation: String?, requestData: String?): Any? {
        // A null in either argument short-circuits before any network call, giving the same null
        // as the unmatched-result case.
        if (operation == null || requestData == null) {
            return null
        }
        val result = apiRepository.requestOtp(operation, requestData)
        when (result) {
            is ApiResult.Success -> {
                return result.value
            }
            is ApiResult.Cached -> {
                return result.value
            }
            is ApiResult.Empty -> {
                throw NullPointerException()
            }
            is ApiResult.Error -> {
                val data = result.errorResponse.error[0] as ErrorResponse.Error
                // Build the error log message from the first error
                b1_2.m(data, StringBuilder("remoteOperation : HttpServerError : result : "), "MESSAGE")
                return result.errorResponse
            }
            else -> {

            }
        }
        return null
    }

    /**
     * Location sharing distance check
     *
     * @param   validateDistanceRORequest    the distance validation request
     *
     * */
    suspend fun validateDistanceRo(validateDistanceRORequest: ValidateDistanceRORequest?): Any? {
        // A null request returns null without reaching the service.
        if (validateDistanceRORequest == null) {
            return null
        }
        val result = apiRepository.validateDistanceRo(validateDistanceRORequest)
        when (result) {
            is ApiResult.Success -> {
                return result.value
            }
            is ApiResult.Cached -> {
                return result.value
            }
            is ApiResult.Empty -> {
                throw NullPointerException()
            }
            is ApiResult.Error -> {
                val data = result.errorResponse.error[0] as ErrorResponse.Error
                // Build the error log message from the first error
                b1_2.m(data, StringBuilder("validateDistanceRo : HttpServerError : result : "), "MESSAGE")
                return result.errorResponse
            }
            else -> {

            }
        }
        return null
    }
}
