/*
 * Callback contract through which a DCM status result or an error response reaches a listener.
 */
package app.livedata

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.dcm.DcmStatusResponse

interface DcmResponseListener {
    fun onStatusResponse(response: DcmStatusResponse)
    fun onError(errorResponse: ErrorResponse)
}
