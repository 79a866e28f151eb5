/*
 * Wraps ApiService calls for the login flows and flattens each ApiResult into a plain Any? value.
 * Each form-posting method returns null without making a request when its map is null. Otherwise
 * it calls m_2.buildBasicCredentials with the "PROD" id and key from Keys before sending the
 * request. Results unwrap the same way: Success gives value, Cached gives data, Error logs its
 * first error through b1_2.m and returns errorResponse, and any other subtype gives null. Callers
 * must check the runtime type to tell a payload from an error response.
 */
package app.auth

import androidx.activity.m_2
import androidx.fragment.app.b1_2
import com.jalnefen.suzukiconnect.global.jp.api.Keys
import app.network.ApiService
import app.network.ApiResult

class LoginRepository(
    private val apiRepository: ApiService,
    private val key: Keys
) {
    /**
     * This reads termsStatus instead of posting a form, so no credentials are built first, and
     * Empty yields null instead of throwing.
     */
    suspend fun getCustomerNumber(): Any? {

        return when (val result = apiRepository.termsStatus()) {
            is ApiResult.Success -> {
                result.value
            }
            is ApiResult.Cached -> {
                result.data
            }
            is ApiResult.Empty -> {
                null
            }
            is ApiResult.Error -> {
                result.errorResponse
            }
            else -> null
        }
    }

    suspend fun forgotPassword(paramMap: HashMap<String, Any?>?
    ): Any? {
        // The map goes to the request unchanged, and a null map skips both the credentials step
        // and the call.
        paramMap?.let {
            System.out.println("keys : $key")
            m_2.buildBasicCredentials(key.id("PROD"), key.key("PROD"))
            return when (val result = apiRepository.postFormData(paramMap)) {
                is ApiResult.Success -> {
                    result.value

                }
                is ApiResult.Cached -> {
                    result.data
                }
                is ApiResult.Empty -> {
                    // Empty throws NullPointerException here, unlike in getCustomerNumber, so
                    // callers of the form methods must handle that exception.
                    throw NullPointerException()
                }
                is ApiResult.Error -> {

                    // This indexes error[0], so an Error whose error list is empty throws instead
                    // of returning errorResponse.
                    b1_2.m(result.errorResponse.error[0], StringBuilder("forgotPassword : HttpServerError : result : "), "MESSAGE")
                    result.errorResponse

                }
                else -> null
            }
        }
        // Reached only when paramMap is null.
        return null
    }

    /**
     * Same flow as forgotPassword, posting through submitForm.
     */
    suspend fun resetPassword(paramMap: HashMap<String, Any?>?
    ): Any? {
        paramMap?.let {
            m_2.buildBasicCredentials(key.id("PROD"), key.key("PROD"))
            return when (val result = apiRepository.submitForm(paramMap)) {
                is ApiResult.Success -> {
                    result.value

                }
                is ApiResult.Cached -> {
                    result.data
                }
                is ApiResult.Empty -> {
                    throw NullPointerException()
                }
                is ApiResult.Error -> {

                    b1_2.m(result.errorResponse.error[0], StringBuilder("resetPassword : HttpServerError : result : "), "MESSAGE")
                    result.errorResponse

                }
                else -> null
            }
        }
        return null
    }

    /**
     * Same flow, posting through submitFormDetails.
     */
    suspend fun signIn(paramMap: HashMap<String, Any?>?
    ): Any? {
        paramMap?.let {
            m_2.buildBasicCredentials(key.id("PROD"), key.key("PROD"))
            return when (val result = apiRepository.submitFormDetails(paramMap)) {
                is ApiResult.Success -> {
                    result.value

                }
                is ApiResult.Cached -> {
                    result.data
                }
                is ApiResult.Empty -> {
                    throw NullPointerException()
                }
                is ApiResult.Error -> {

                    b1_2.m(result.errorResponse.error[0], StringBuilder("signIn : HttpServerError : result : "), "MESSAGE")
                    result.errorResponse

                }
                else -> null
            }
        }
        return null
    }

    /**
     * Same flow, posting through submitRoeSettings.
     */
    suspend fun validateOTP(paramMap: HashMap<String, Any?>?
    ): Any? {
        paramMap?.let {
            m_2.buildBasicCredentials(key.id("PROD"), key.key("PROD"))
            return when (val result = apiRepository.submitRoeSettings(paramMap)) {
                is ApiResult.Success -> {
                    result.value

                }
                is ApiResult.Cached -> {
                    result.data
                }
                is ApiResult.Empty -> {
                    throw NullPointerException()
                }
                is ApiResult.Error -> {

                    b1_2.m(result.errorResponse.error[0], StringBuilder("validateOTP : HttpServerError : result : "), "MESSAGE")
                    result.errorResponse

                }
                else -> null
            }
        }
        return null
    }
}
