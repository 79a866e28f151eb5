/*
 * Receives a terms refresh result: a RefreshTCResponse on success, or an ErrorResponse on failure.
 */
package terms.scroll

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.termandcondition.RefreshTCResponse

interface TermsCallback {
    fun onError(errorResponse: ErrorResponse)
    fun onRefreshSuccess(refreshTCResponse: RefreshTCResponse)
}
