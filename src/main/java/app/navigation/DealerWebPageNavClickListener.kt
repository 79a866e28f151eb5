/*
 * Handles a dealer web page button: action 0 navigates up out of the screen, and any other value
 * moves the WebView forward one history entry if one exists.
 */
package app.navigation

import android.view.View
import androidx.navigation.Navigation
import com.jalnefen.suzukiconnect.global.jp.ui.dealer.DealerWebPageFragment

class DealerWebPageNavClickListener(private val fragment: DealerWebPageFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                DealerWebPageFragment.ZERO_VALUE

                // The tap is ignored when the fragment has no view, because the nav controller is
                // found from that view.
                fragment.view?.let {
                    Navigation.findNavController(it).navigateUp()
                }
            }
            else -> {
                DealerWebPageFragment.ZERO_VALUE

                if (fragment.binding.webView.canGoForward()) {
                    fragment.binding.webView.goForward()
                }
            }
        }
    }
}
