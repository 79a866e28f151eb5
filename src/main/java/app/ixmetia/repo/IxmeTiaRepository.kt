/*
 * Asks the API for the CVI status of a vehicle identifier and unwraps the ApiResult. Success,
 * cached and error results return their data payload, and an empty result returns null.
 */
package app.ixmetia.repo

import app.network.ApiService
import com.jalnefen.suzukiconnect.global.jp.data.ixmetia.request.CviStatusRequest
import app.network.ApiResult

class IxmeTiaRepository constructor(val apiRepository: ApiService) {

    suspend fun checkCviStatus(vin: String): Any? {
        val response = apiRepository.getCviStatus(CviStatusRequest("$vin"))
        when (response) {
            is ApiResult.Success -> {
                return response.data
            }

            is ApiResult.Cached -> return response.data

            is ApiResult.Empty ->{
                return null
            }

            is ApiResult.Error ->{
                val errorMessage = "checkCviStatus : HttpServerError : result : ${response.data.error[0].message}"
                // Callers get the error payload just as they get success data, so they must check
                // its type themselves.
                return response.data
            }
        }
        // This line runs only when the response matches none of the four result types above.
        return null
    }
}
