/*
 * Callback contract for the invite screen: invite and flag setters, progress and finish hooks, and
 * a success/error pair for resending an invite. It also carries a success/error pair for removing
 * a guest.
 */
package app.secondaryuser

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.RemoveGuestResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.ResendInviteResponse

interface SecondUsrInviteListener {
    fun setInviteEnabled(value: Boolean)
    fun setRemoteFlags(isEditMode: Boolean, shouldSubmit: Boolean)
    fun dismissProgressIfShowing()
    fun onRequestFinished()

    fun onResendInviteSuccess(response: ResendInviteResponse)
    fun onError(errorResponse: ErrorResponse)

    fun onGuestRemoved(response: RemoveGuestResponse)
    fun onRemoveGuestError(errorResponse: ErrorResponse)
}
