/*
 * Maps the API service's contract-info result for a vehicle id to one untyped value.
 */
package app.warninglight.repo

import java.math.BigInteger

/**
 * Fetches vehicle health details through the API repository.
 */
class VehicleHealthRepository(private val apiRepository: app.network.ApiService) {

    /**
     * A null id or an unmatched result gives null, and an error comes back as its error object
     * rather than being thrown.
     */
    suspend fun getVehicleHealthDetail(vehicleId: BigInteger?): Any? {
        val contractId = vehicleId ?: return null
        val result = apiRepository.getContractInfo(contractId)
        return when (result) {
            is app.network.ApiResult.Success -> result.data
            is app.network.ApiResult.Cached -> result.data
            is app.network.ApiResult.Error -> result.error
            else -> null
        }
    }
}
