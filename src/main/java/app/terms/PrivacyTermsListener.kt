/*
 * Callback contract for loading privacy terms: it delivers the parsed response or an error, and
 * asks the receiver to hide its progress.
 */
package app.terms

import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse
import com.jalnefen.suzukiconnect.global.jp.data.menu.privacyterms.PrivacyTermsResponse

interface PrivacyTermsListener {
    fun onPrivacyTermsLoaded(response: PrivacyTermsResponse)
    fun onError(error: ErrorResponse)
    fun dismissProgressIfShowing()
}
