/*
 * Handles a dealer web page button whose behavior is fixed by the action given at construction.
 * Action 0 moves the fragment's WebView back one history entry, and any other value shares the
 * current page URL as plain text through the system chooser.
 */
package app.navigation

import android.content.Intent
import android.view.View
import com.jalnefen.suzukiconnect.global.jp.ui.dealer.DealerWebPageFragment
import suzuki.app.A017.SzkCnnctJp.R

class DealerWebPageBackShareListener(private val fragment: DealerWebPageFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                DealerWebPageFragment.ZERO_VALUE

                if (fragment.binding.webView.canGoBack()) {
                    fragment.binding.webView.goBack()
                }
            }
            else -> {
                DealerWebPageFragment.ZERO_VALUE

                val shareWebPage = Intent(Intent.ACTION_SEND)
                shareWebPage.type = "text/plain"
                // The URL is read when the button is tapped, so the page shown at that moment is
                // the one shared.
                shareWebPage.putExtra(Intent.EXTRA_TEXT, fragment.binding.webView.url)

                fragment.startActivity(Intent.createChooser(shareWebPage, fragment.getString(R.string.share)))
            }
        }
    }
}
