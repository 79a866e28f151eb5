/*
 * Turns three ApiService calls into suspend functions returning Any?, where Success and Cached
 * give the payload and Error gives the error object. They differ on Empty: getProfileDetails
 * returns null, but the other two throw NullPointerException. Those two also pass the first server
 * error and a labelled StringBuilder to b1_2.m before returning the error.
 */
package app.menu.repo

import androidx.fragment.app.b1_2
import app.network.ApiResult
import app.network.ApiService
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse

class ProfileRepository(private val apiRepository: ApiService){
    suspend fun getAccountStatus():Any?{
        when(val result=apiRepository.getMaintenanceStatus()){
            is ApiResult.Success -> return  result.data
            is ApiResult.Cached  -> return  result.data
            is ApiResult.Empty   -> throw NullPointerException()
            is ApiResult.Error -> {
                val errorMessage = StringBuilder("Account Status : HttpServerError : result : ")
                // Indexing [0] throws on an empty error list, and the cast throws if that element
                // is not an ErrorResponse.Error, so the error object is returned only when both
                // hold.
                val serverError = result.error.error[0] as ErrorResponse.Error
                b1_2.m(serverError, errorMessage, "MESSAGE")
                return result.error
                }
            }
        }
    suspend fun getProfileDetails():Any?{
        when(val result=apiRepository.getServerConfig()){
            is ApiResult.Success -> return  result.data
            is ApiResult.Cached  -> return  result.data
            is ApiResult.Empty   -> return  null
            is ApiResult.Error -> {
                return result.error }
        }
    }


    suspend fun makeAccountDeletionRequest():Any?{
        when(val result=apiRepository.getUserSettings()){
            is ApiResult.Success -> return  result.data
            is ApiResult.Cached  -> return  result.data
            is ApiResult.Empty   -> throw NullPointerException()
            is ApiResult.Error -> {
                val errorMessage = StringBuilder("Account Deletion : HttpServerError : result : ")
                val serverError = result.error.error[0] as ErrorResponse.Error
                b1_2.m(serverError, errorMessage, "MESSAGE")
                return result.error
            }
        }
    }
}
