/*
 * Callback contract for the guest list: progress and finish hooks, a loaded-guests result, a
 * guest-removal result, and two separate ErrorResponse callbacks, onError and onGuestLoadError.
 */
package app.secondaryuser

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.RemoveGuestResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.SecondaryGuestUserResponse

interface SecondaryGuestListener {

    fun dismissProgressIfShowing()
    fun onRequestFinished()

    fun onGuestsLoaded(response: SecondaryGuestUserResponse)
    fun onError(errorResponse: ErrorResponse)

    fun onGuestRemoved(response: RemoveGuestResponse)
    fun onGuestLoadError(errorResponse: ErrorResponse)
}
