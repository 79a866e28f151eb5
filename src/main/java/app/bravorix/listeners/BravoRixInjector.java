package app.bravorix.listeners;

import com.jalnefen.suzukiconnect.global.jp.ui.bravorix.BravoRixFragment;

/**
 * Injector for BravoRixFragment; FragmentInjector implements it.
 */
public interface BravoRixInjector {
    void injectBravoRix(BravoRixFragment fragment);
}
