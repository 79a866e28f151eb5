package app.terms

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import com.jalnefen.suzukiconnect.global.jp.ui.menu.termsconditions.PrivacyTermsWebFragment

class PrivacyTermsWebViewClient(val fragment: PrivacyTermsWebFragment) : WebViewClient() {
    /**
     * Closes the fragment's loader each time a page finishes loading, after the base handler has run.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        fragment.hideProgress()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }
}
