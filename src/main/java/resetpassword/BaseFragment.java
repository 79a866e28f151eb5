/*
 * Ties the generic binding-fragment base to one screen: the component given to inject is used as a
 * ResetPasswordInjector.
 */
package resetpassword;

import androidx.databinding.ViewDataBinding;
import app.base.HiltBindingFragment;
import app.base.WeakRefViewModel;
import com.jalnefen.suzukiconnect.global.jp.ui.resetpassword.ResetPasswordFragment;
import resetpassword.ui.ResetPasswordInjector;

/**
 * Hilt base of ResetPasswordFragment: injects it through ResetPasswordInjector.injectResetPassword.
 */
public abstract class BaseFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends HiltBindingFragment<T, V> {

    /**
     * Both casts assume this is a ResetPasswordFragment and the component implements
     * ResetPasswordInjector; otherwise they throw ClassCastException.
     */
    @Override
    protected void inject(Object component) {
        ((ResetPasswordInjector) component).injectResetPassword((ResetPasswordFragment) this);
    }
}
