/*
 * Handles a dealer web page button: action 0 shows a loading indicator, clears the WebView through
 * m_2 and reloads it. Any other value opens the current URL in a specific browser package and
 * shows a short toast when that package cannot handle it.
 */
package app.navigation

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.activity.m_2
import com.jalnefen.suzukiconnect.global.jp.ui.dealer.DealerWebPageFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import suzuki.app.A017.SzkCnnctJp.R

class DealerWebPageReloadChromeListener(private val fragment: DealerWebPageFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                DealerWebPageFragment.ZERO_VALUE

                // Dispatchers.Main queues the progress display rather than running it inline, so
                // the clear and reload below start first.
                m_2.getLifecycleScope(fragment).launch(Dispatchers.Main) {
                    fragment.showProgress(fragment.getString(R.string.loading))
                }
                m_2.clearWebView(fragment.binding.webView)
                fragment.binding.webView.reload()
            }
            else -> {
                DealerWebPageFragment.ZERO_VALUE

                val intent = Intent()
                intent.setPackage("com.android.chrome")
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(fragment.binding.webView.url)
                // resolveActivity returns null when no activity in that package matches, which
                // sends control to the toast instead of starting an activity.
                intent.resolveActivity(fragment.requireActivity().packageManager)?.let {
                    fragment.startActivity(intent)
                } ?: run {
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.g_chrome_not_found), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
