/*
 * Wraps two ApiService calls in suspend functions that unwrap ApiResult: Success and Cached give
 * the data, Empty gives null, and Error gives the error object.
 */
package app.menu.repo

import app.network.ApiResult
import app.network.ApiService

class MenuRepository(private val apiRepository: ApiService){


    suspend fun getVehicleDetails():Any?{
        // Callers get Any? and must check its type to tell a payload from an error.
        when(val result=apiRepository.fetchData()){
            is ApiResult.Success -> return  result.data
            is ApiResult.Cached  -> return  result.data
            is ApiResult.Empty   -> return  null
            is ApiResult.Error -> return result.error
        }
    }
    suspend fun logout():Any?{
        when(val result=apiRepository.getServerStatus()){
            is ApiResult.Success -> return  result.data
            is ApiResult.Cached  -> return  result.data
            is ApiResult.Empty   -> return  null
            is ApiResult.Error -> return result.error
        }
    }
}
