/*
 * Turns ApiService results into a plain nullable value. Success and cached data are returned, an
 * error returns its error payload, and an empty or any other result returns null. Callers get Any?
 * and must check its type to tell data from error.
 */
package app.aldenex.repo

import app.network.ApiService
import app.network.ApiResult
import java.math.BigInteger

class AldeNexRepository(
    private val apiRepository: ApiService
) {

    suspend fun aldeNex(userId: String): Any? {
        return when (val result = apiRepository.getAccessState(userId)) {
            is ApiResult.Success -> result.data
            is ApiResult.Cached -> result.data
            is ApiResult.Empty -> null
            is ApiResult.Error -> result.errorData
            else -> null
        }
    }
    /**
     * Same result mapping as aldeNex, applied to the contract-details call.
     */
    suspend fun aldeNexDetails( contractId: BigInteger): Any? {
        return when (val result = apiRepository.getContractDetails(contractId)) {
            is ApiResult.Success -> result.data
            is ApiResult.Cached -> result.data
            is ApiResult.Empty -> null
            is ApiResult.Error -> result.errorData
            else -> null
        }
    }
}
