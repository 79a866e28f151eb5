package app.validatepassword.listeners;

import com.jalnefen.suzukiconnect.global.jp.ui.validatepassword.ValidatePasswordFragment;

/**
 * Injector for ValidatePasswordFragment; FragmentInjector implements it.
 */
public interface ValidatePasswordInjector {
    void injectValidatePassword(ValidatePasswordFragment fragment);
}
