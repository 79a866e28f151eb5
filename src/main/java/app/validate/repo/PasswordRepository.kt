/*
 * Turns the ApiService password-validation result into a plain value. Success, Error and Cached
 * results all return their data, so callers must check the returned object's type to tell a valid
 * response from an error body. An Empty result throws NullPointerException instead of returning.
 */
package app.validate.repo

import app.network.ApiResult
import app.network.ApiService
import com.jalnefen.suzukiconnect.global.jp.data.validatepassword.ValidatePasswordRequest

class PasswordRepository constructor(private val apiRepository: ApiService) {
    suspend fun validatePassword(request: ValidatePasswordRequest): Any? {
        val passwordCheckResponse = apiRepository.validatePassword(request)
        when (passwordCheckResponse) {
            is ApiResult.Success -> {
                return passwordCheckResponse.data
            }
            is ApiResult.Error -> {
                // This reads the first error entry, so an Error whose error list is empty throws
                // before its data is returned.
                val result = "validate : HttpServerError : result : " + passwordCheckResponse.data.error[0]
                return passwordCheckResponse.data
            }
            is ApiResult.Cached -> {
                return passwordCheckResponse.data
            }
            is ApiResult.Empty -> {
                throw NullPointerException()
            }
        }
        return null
    }
}
