package app.navigation;

import com.jalnefen.suzukiconnect.global.jp.ui.dealer.DealerWebViewFragment;

/**
 * Injector for DealerWebViewFragment; FragmentInjector implements it.
 */
public interface NavigationHandler {
    void injectDealerWebView(DealerWebViewFragment fragment);
}
