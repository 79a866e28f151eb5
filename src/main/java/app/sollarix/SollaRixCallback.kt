/*
 * Listener for a set-MPIN result, a SollaRix result or an error, plus loading show and hide
 * signals; every payload argument may be null, so implementers must handle null.
 */
package app.sollarix

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.mpin.SollaRixResponse
import com.jalnefen.suzukiconnect.global.jp.data.lorlalio.SetMPinResponse

interface SollaRixCallback {
    fun onSetMPinResponse(response: SetMPinResponse?)
    fun onSollaRixResponse(response: SollaRixResponse?)
    fun onError(error: ErrorResponse?)
    fun showLoading()
    fun hideLoading()
}
