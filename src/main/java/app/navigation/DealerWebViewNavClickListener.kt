/*
 * Handles a dealer WebView screen button: action 0 navigates up through the controller found from
 * the fragment's view, and any other value advances the WebView one page if it can go forward.
 */
package app.navigation

import android.view.View
import androidx.navigation.Navigation
import com.jalnefen.suzukiconnect.global.jp.ui.dealer.DealerWebViewFragment

class DealerWebViewNavClickListener(private val fragment: DealerWebViewFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                DealerWebViewFragment.ZERO_VALUE

                // Skipped when the fragment currently has no view.
                fragment.view?.let {
                    Navigation.findNavController(it).navigateUp()
                }
            }
            else -> {
                DealerWebViewFragment.ZERO_VALUE

                if (fragment.binding.webView.canGoForward()) {
                    fragment.binding.webView.goForward()
                }
            }
        }
    }
}
