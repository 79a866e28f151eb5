package com.jalnefen.suzukiconnect.global.jp.ui.forgotpassword;

import androidx.databinding.ViewDataBinding;
import app.base.HiltBindingFragment;
import app.base.WeakRefViewModel;
import forgotpassword.ForgotPasswordView;

/**
 * Hilt base of ForgotPasswordFragment: injects it through ForgotPasswordView.injectForgotPassword.
 */
public abstract class ForgotPasswordBaseFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends HiltBindingFragment<T, V> {

    @Override
    protected void inject(Object component) {
        ((ForgotPasswordView) component).injectForgotPassword((ForgotPasswordFragment) this);
    }
}
