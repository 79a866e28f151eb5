/*
 * Groups the injection calls of both password-recovery screens; ForgotPasswordBaseFragment and
 * fragmentbase.BaseFragment each cast their component to it.
 */
package forgotpassword;

import com.jalnefen.suzukiconnect.global.jp.ui.forgotpassword.ForgotPasswordFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.validateotp.ValidateOtpFragment;

/**
 * Injector for ForgotPasswordFragment and ValidateOtpFragment; FragmentInjector implements it.
 */
public interface ForgotPasswordView {
    void injectForgotPassword(ForgotPasswordFragment fragment);
    void injectValidateOtp(ValidateOtpFragment fragment);
}
