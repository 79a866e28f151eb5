package app.navigation;

import com.jalnefen.suzukiconnect.global.jp.ui.dealer.DealerWebPageFragment;

/**
 * Injector for DealerWebPageFragment; FragmentInjector implements it.
 */
public interface NavigationListener {
    void injectDealerWebPage(DealerWebPageFragment fragment);
}
