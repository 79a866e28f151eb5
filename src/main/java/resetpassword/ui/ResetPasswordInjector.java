/*
 * Member-injection entry points for the two reset-password screens; resetpassword.BaseFragment
 * casts its component to this type and calls injectResetPassword.
 */
package resetpassword.ui;

import com.jalnefen.suzukiconnect.global.jp.ui.resetpassword.ResetPasswordFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.resetpasswordcomplete.ResetPasswordCompleteFragment;

/**
 * Injector for ResetPasswordFragment and ResetPasswordCompleteFragment; FragmentInjector implements it.
 */
public interface ResetPasswordInjector {
    void injectResetPassword(ResetPasswordFragment fragment);
    void injectResetPasswordComplete(ResetPasswordCompleteFragment fragment);
}
