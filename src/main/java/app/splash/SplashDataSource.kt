package app.splash

import app.network.ApiResult
import app.network.ApiService

class SplashDataSource(val apiRepository: ApiService) {

    /**
     * Cached data counts as success, Error hands back the error envelope, and Empty still passes
     * its own data through.
     */
    suspend fun getVehicleDetails() : Any? {
        return when (val result = apiRepository.getUserInfo()) {
            is ApiResult.Success -> {
                return result.data
            }
            is ApiResult.Cached -> {
                return result.data
            }
            is ApiResult.Error -> result.error
            is ApiResult.Empty -> result.data
        }
    }

}
