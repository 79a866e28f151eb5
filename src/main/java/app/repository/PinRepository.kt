/*
 * Wraps four ApiService calls so that each returns one untyped value: the payload on Success or
 * Cached, the error object on Error, and null otherwise. Callers therefore tell outcomes apart by
 * runtime type. A null result does not show which non-data state occurred.
 */
package app.repository

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.dashboard.CalbeZoRequest
import com.jalnefen.suzukiconnect.global.jp.data.mpin.SollaRixRequest
import com.jalnefen.suzukiconnect.global.jp.data.lorlalio.LorlaLioRequest

import app.network.ApiService
import app.network.ApiResult

class PinRepository(private val apiRepository: ApiService) {

    /**
     * The request is asserted non-null with !!, so a null argument throws NullPointerException
     * before any network call. The other methods pass their nullable argument through unchanged.
     */
    suspend fun validateMPin(request: CalbeZoRequest?): Any? {
        val result = apiRepository.calbeZo(request!!)
        return when (result) {
            is ApiResult.Success -> { result.data }
            is ApiResult.Cached -> { result.data }
            is ApiResult.Empty -> null
            is ApiResult.Pending -> null
            is ApiResult.Error -> { result.error }
        }
    }

    suspend fun setMPin(request: LorlaLioRequest?): Any? {
        val result = apiRepository.lorlaLio(request)
        return when (result) {
            is ApiResult.Success -> { result.data }
            is ApiResult.Cached -> { result.data }
            is ApiResult.Empty -> null
            is ApiResult.Pending -> null
            is ApiResult.Error -> { result.error }
        }
    }

    suspend fun sollaRix(request: SollaRixRequest?): Any? {
        val result = apiRepository.sollaRix(request)
        return when (result) {
            is ApiResult.Success -> {result.data}
            is ApiResult.Cached -> {result.data}
            is ApiResult.Empty -> null
            is ApiResult.Pending -> null
            is ApiResult.Error -> {result.error}
        }
    }

    /**
     * Calls getRemoteKey with vinId; Empty and Pending fall to the else branch and give null.
     */
    suspend fun updateBiometric(vinId: String?) : Any? {
        val result = apiRepository.getRemoteKey(vinId)
        return when (result) {
            is ApiResult.Success -> {result.data}
            is ApiResult.Cached -> {result.data}
            is ApiResult.Error -> {
                // the message is built but not logged
                val message = "sollaRix : HttpServerError : result : ${(result.error.error[0] as ErrorResponse.Error).message}"
                // This return is reached only if the line above succeeds. That line throws when
                // result.error.error has no ErrorResponse.Error at index 0, so such an error is
                // not returned to the caller.
                return result.error
            }
            else -> {return null}
        }
    }

    /** The PIN check the PIN dialog's view model starts; type is the biometrics flag. */
    suspend fun calbeZo(mPin: String?, type: Int?): Any? = validateMPin(CalbeZoRequest(mPin, type))
}
