package app.resetpassword2;

import com.jalnefen.suzukiconnect.global.jp.ui.signin.LoginFragment;

/**
 * Injector for LoginFragment; FragmentInjector implements it.
 */
public interface SignInInjector {
    void injectLogin(LoginFragment fragment);
}
