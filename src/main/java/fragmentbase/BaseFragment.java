/*
 * Injects the code-validation screen through the interface the password-recovery screen also uses,
 * so one component type can serve both.
 */
package fragmentbase;

import androidx.databinding.ViewDataBinding;
import app.base.HiltBindingFragment;
import app.base.WeakRefViewModel;
import com.jalnefen.suzukiconnect.global.jp.ui.validateotp.ValidateOtpFragment;
import forgotpassword.ForgotPasswordView;

/**
 * Hilt base of ValidateOtpFragment: injects it through ForgotPasswordView.injectValidateOtp.
 */
public abstract class BaseFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends HiltBindingFragment<T, V> {

    /**
     * Throws ClassCastException unless the component implements ForgotPasswordView and this is a
     * ValidateOtpFragment.
     */
    @Override
    protected void inject(Object component) {
        ((ForgotPasswordView) component).injectValidateOtp((ValidateOtpFragment) this);
    }
}
