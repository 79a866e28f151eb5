/*
 * Routes the password-recovery screen's injection through ForgotPasswordView, the interface that
 * also serves the code-validation screen.
 */
package forgotpassword;

import androidx.databinding.ViewDataBinding;
import app.base.HiltBindingFragment;
import app.base.WeakRefViewModel;
import com.jalnefen.suzukiconnect.global.jp.ui.forgotpassword.ForgotPasswordFragment;

/**
 * Hilt base of ForgotPasswordFragment: injects it through ForgotPasswordView.injectForgotPassword.
 */
public abstract class ForgotPasswordBaseFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends HiltBindingFragment<T, V> {

    /**
     * A component lacking ForgotPasswordView, or a subclass other than ForgotPasswordFragment,
     * throws ClassCastException here.
     */
    @Override
    protected void inject(Object component) {
        ((ForgotPasswordView) component).injectForgotPassword((ForgotPasswordFragment) this);
    }
}
