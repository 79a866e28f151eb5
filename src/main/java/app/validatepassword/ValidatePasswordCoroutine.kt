/*
 * Suspends while the view model's repository validates a password, then reports the outcome
 * through the model's optional callback. A ValidatePasswordResponse goes to onValidateSuccess. An
 * ErrorResponse goes to onValidateError unless its first error has code 111035. Any other result
 * type reaches neither.
 */
package app.validatepassword

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.validatepassword.ValidatePasswordRequest
import com.jalnefen.suzukiconnect.global.jp.data.validatepassword.ValidatePasswordResponse
import com.jalnefen.suzukiconnect.global.jp.viewmodels.validatepassword.ValidatePasswordViewModel

suspend fun validatePasswordCoroutine(model: ValidatePasswordViewModel, password: String) {
    // Each callback call is skipped when the callback is null.
    model.callback?.onValidateComplete()
    val response = model.repository.validatePassword(ValidatePasswordRequest(password))
    when (response) {
        is ValidatePasswordResponse -> {
            model.callback?.onValidateStart()
            model.callback?.onValidateSuccess(response)
        }

        is ErrorResponse -> {
            model.callback?.onValidateStart()
            // Requires at least one entry in the error list, and that entry must be an
            // ErrorResponse.Error; otherwise the index or the cast throws.
            val errorResponse = response.error[0] as ErrorResponse.Error
            // Response code 111035 is not passed on to the callback
            when (errorResponse.responseCode) {
                111035 -> {}
                else -> {
                    model.callback?.onValidateError(response)
                }
            }
        }
    }
}
