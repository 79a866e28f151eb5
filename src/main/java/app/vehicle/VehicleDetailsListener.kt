package app.vehicle

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.RemoveGuestResponse
import com.jalnefen.suzukiconnect.global.jp.data.roe.response.GetRoeResponse
import com.jalnefen.suzukiconnect.global.jp.response.token.TokenUpdateResponse

/**
 * Token update and guest removal each have a success and an error method; onGeneralError and
 * onRoeLoaded stand alone.
 */
interface VehicleDetailsListener {
    /** The request returned; the loading indicator goes. */
    fun onHideLoading()
    /** A request is about to be sent; the loading indicator shows. */
    fun onShowLoading()
    fun onTokenUpdated(response: TokenUpdateResponse)
    fun onUpdateError(error: ErrorResponse)
    fun onGuestRemoved(response: RemoveGuestResponse)
    fun onGuestRemoveError(error: ErrorResponse)
    fun onGeneralError(error: ErrorResponse)
    fun onRoeLoaded(roeResponse: GetRoeResponse)
}
