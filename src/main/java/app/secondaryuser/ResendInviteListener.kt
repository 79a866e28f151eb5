/*
 * Callback contract for resending an invite: setters for the invite control and the edit/submit
 * flags, progress and finish hooks, and a success or error result.
 */
package app.secondaryuser

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.ResendInviteResponse

interface ResendInviteListener {
    fun setInviteEnabled(value: Boolean)
    fun setRemoteFlags(isEditMode: Boolean, shouldSubmit: Boolean)
    fun dismissProgressIfShowing()
    fun onRequestFinished()

    fun onInviteResent(response: ResendInviteResponse)
    fun onInviteResendError(errorResponse: ErrorResponse)
}
