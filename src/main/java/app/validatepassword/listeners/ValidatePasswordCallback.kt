/*
 * Declares hooks for a password validation call: start, success with the response, failure with an
 * ErrorResponse, and completion.
 */
package app.validatepassword.listeners

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.validatepassword.ValidatePasswordResponse

interface ValidatePasswordCallback {
    fun onValidateStart()
    fun onValidateSuccess(response: ValidatePasswordResponse)
    fun onValidateError(error: ErrorResponse)
    fun onValidateComplete()
}
