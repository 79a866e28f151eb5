/*
 * Declares the callbacks for a resend-invite request: success with its response, failure with an
 * ErrorResponse, and two progress-hiding hooks.
 */
package app.secondaryuser

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.ResendInviteResponse

interface SecondaryUserResendCallback {
    fun onResendInviteSuccess(result: ResendInviteResponse)
    fun dismissProgressIfShowing()
    fun hideLoading()
    fun onError(errorResponse: ErrorResponse)
}
