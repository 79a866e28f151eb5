package app.sollarix;

import com.jalnefen.suzukiconnect.global.jp.ui.sollarix.SollaRixFragment;

/**
 * Injector for SollaRixFragment; FragmentInjector implements it.
 */
public interface SollaRixInjector {
    void injectSollaRix(SollaRixFragment fragment);
}
