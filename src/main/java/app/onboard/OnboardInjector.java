package app.onboard;

import com.jalnefen.suzukiconnect.global.jp.ui.onboard.OnboardingFragment;

/**
 * Injector for OnboardingFragment, implemented by the fragment component.
 */
public interface OnboardInjector {
    void injectOnboarding(OnboardingFragment fragment);
}
