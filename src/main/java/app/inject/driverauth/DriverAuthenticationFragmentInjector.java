package app.inject.driverauth;

import com.jalnefen.suzukiconnect.global.jp.ui.roe.driverauthentication.DriverAuthenticationFragment;

/**
 * Injector for {@link DriverAuthenticationFragment} fragment.
 */
public interface DriverAuthenticationFragmentInjector {
    /**
     * Injects the dependencies into the specified {@link DriverAuthenticationFragment}.
     *
     * @param fragment fragment
     */
    void injectDriverAuthenticationFragment(DriverAuthenticationFragment fragment);
}
