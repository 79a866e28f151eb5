/*
 * Handles a dealer WebView screen button: action 0 reloads the current page, and any other value
 * hands the current URL to a specific browser package through ACTION_VIEW. A short toast appears
 * when no activity in that package accepts the intent.
 */
package app.navigation

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.jalnefen.suzukiconnect.global.jp.ui.dealer.DealerWebViewFragment
import suzuki.app.A017.SzkCnnctJp.R

class DealerWebViewReloadChromeListener(private val fragment: DealerWebViewFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                DealerWebViewFragment.ZERO_VALUE

                // JavaScript is switched off around the reload call and restored right after, so
                // it is left enabled once the handler ends.
                fragment.binding.webView.settings.javaScriptEnabled = false
                fragment.binding.webView.reload()
                fragment.binding.webView.settings.javaScriptEnabled = true
            }
            else -> {
                DealerWebViewFragment.ZERO_VALUE

                val intent = Intent()
                intent.setPackage("com.android.chrome")
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(fragment.binding.webView.url)
                // A null resolution sends control to the toast branch instead of starting an
                // activity.
                intent.resolveActivity(fragment.dashboardActivity.packageManager)?.let {
                    fragment.startActivity(intent)
                } ?: run {
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.g_chrome_not_found), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
