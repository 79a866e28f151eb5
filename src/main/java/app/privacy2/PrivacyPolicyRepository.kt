package app.privacy2

import app.network.ApiResult
import app.network.ApiService
import com.jalnefen.suzukiconnect.global.jp.data.termandcondition.RefreshTCRequest

/**
 * Records that the user accepted the current terms and privacy policy: the payload on Success or
 * Cached, the error object on Error, null otherwise.
 */
class PrivacyPolicyRepository(private val apiRepository: ApiService) {

    suspend fun refreshTc(request: RefreshTCRequest): Any? =
        when (val result = apiRepository.refreshTerms(request)) {
            is ApiResult.Success -> result.value
            is ApiResult.Cached -> result.data
            is ApiResult.Empty -> null
            is ApiResult.Error -> result.errorResponse
        }
}
