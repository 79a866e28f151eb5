/*
 * Unwraps the ApiResult of ApiService's DCM status request into one untyped value.
 */
package app.dcm.repo

import app.network.ApiResult
import app.network.ApiService
import com.jalnefen.suzukiconnect.global.jp.data.dcm.DcmRequest

class DcmTelematicsSource(private val apiRepository : ApiService) {

    /**
     * Callers must type-check the Any? result, which is the error object for Error, the data for
     * Success or Cached, or null for Empty.
     */
    suspend fun dcmTelematicsStatus(request: DcmRequest):
            Any? = when (val result = apiRepository.requestDcmStatus(request)){
        is ApiResult.Error -> {
           result.error
        }
        is ApiResult.Empty -> null
        is ApiResult.Success -> result.data
        is ApiResult.Cached -> result.data
    }
}
