package callbacks;

import com.jalnefen.suzukiconnect.global.jp.ui.splash.SplashFragment;

/**
 * Injector for SplashFragment, implemented by the fragment component.
 */
public interface CallbacksInjector {
    void injectSplash(SplashFragment fragment);
}
