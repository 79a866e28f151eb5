/*
 * Wraps three ApiService calls, turning each ApiResult into the value the caller sees. Success and
 * Cached yield their value. Error yields the error response after a message is built from its
 * first error entry. Empty throws NullPointerException, and a null result gives null. The second
 * and third calls return null without calling the service when vinNo or request is null.
 */
package app.bravorix.repo

import app.network.ApiService
import app.network.ApiResult
import androidx.fragment.app.b1_2
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.BravoRixRequest
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.ValidateDistanceRORequest

class BravoRixRepository(
    val apiRepository: ApiService
) {

    // Region : Operations
    suspend fun getBravoRixDetails() = (when(val result = apiRepository.getGeoFences()) {
        is ApiResult.Success -> result.value
        is ApiResult.Cached -> result.value
        is ApiResult.Empty -> throw NullPointerException()
        is ApiResult.Error -> {
            // The branch's value is result.response below, so an Error returns the server's error
            // payload to the caller instead of throwing.
            val message = run {
                val errorBuilder  = StringBuilder("getBravoRixDetails : HttpServerError : result : ")
                val errorResult: ApiResult.Error = result as ApiResult.Error
                val errorResponse = errorResult.response
                // Index 0 is read directly, so an error response with an empty error list throws
                // IndexOutOfBoundsException here before anything is returned.
                val errorErrorArray = errorResponse.error[0]
                b1_2.m(errorErrorArray, errorBuilder, "MESSAGE")
            }

            result.response
        }
        // A null result from the service makes the whole expression evaluate to null.
        null -> null
    })

    /**
     * A null vinNo skips the service call and returns null; a null request is still passed
     * through.
     */
    suspend fun bravoRixOperation(request: BravoRixRequest?, vinNo: String?) = (vinNo?.let {
        when(val result = apiRepository.sendBravoRix(request, vinNo)) {
            is ApiResult.Success -> result.value
            is ApiResult.Cached -> result.value
            is ApiResult.Empty -> throw NullPointerException()
            is ApiResult.Error -> {
                val message = run {
                    val errorBuilder  =
                        StringBuilder("bravoRixOperation : HttpServerError : result : ")
                    val errorResult: ApiResult.Error = result as ApiResult.Error
                    val errorResponse = errorResult.response
                    val errorErrorArray = errorResponse.error[0]
                    b1_2.m(errorErrorArray, errorBuilder, "MESSAGE")
                }

                result.response
            }
            null -> null
        }
    })


    /**
     * A null request returns null without any service call.
     */
    suspend fun validateDistanceRo(
        request: ValidateDistanceRORequest?
    ) = (request?.let {


        when(val result = apiRepository.validateDistanceRo(request)) {
            is ApiResult.Success -> result.value
            is ApiResult.Cached -> result.value
            is ApiResult.Empty -> throw NullPointerException()
            is ApiResult.Error -> {

                val message = run {
                    val errorBuilder  =
                        StringBuilder("validateDistanceRo : HttpServerError : result : ")
                    val errorResult: ApiResult.Error = result as ApiResult.Error
                    val errorResponse = errorResult.response
                    val errorErrorArray = errorResponse.error[0]
                    b1_2.m(errorErrorArray, errorBuilder, "MESSAGE")
                }
                result.response
            }
            null -> null
        }

    })

}
