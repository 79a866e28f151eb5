package app.navigation;

import com.jalnefen.suzukiconnect.global.jp.ui.dealer.PreferredDealerFragment;

/**
 * Injector for PreferredDealerFragment; FragmentInjector implements it.
 */
public interface NavigationCallback {
    void injectPreferredDealer(PreferredDealerFragment fragment);
}
