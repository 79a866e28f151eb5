/*
 * Binds the shared HiltBindingFragment base to the password-validation screen, whose component is
 * taken as a ValidatePasswordInjector.
 */
package validation;

import androidx.databinding.ViewDataBinding;
import app.base.HiltBindingFragment;
import app.base.WeakRefViewModel;
import app.validatepassword.listeners.ValidatePasswordInjector;
import com.jalnefen.suzukiconnect.global.jp.ui.validatepassword.ValidatePasswordFragment;

/**
 * Hilt base of ValidatePasswordFragment: injects it through ValidatePasswordInjector.injectValidatePassword.
 */
public abstract class BaseFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends HiltBindingFragment<T, V> {

    /**
     * Only a ValidatePasswordFragment may extend this base; any other subclass, or another kind of
     * component, throws ClassCastException.
     */
    @Override
    protected void inject(Object component) {
        ((ValidatePasswordInjector) component).injectValidatePassword((ValidatePasswordFragment) this);
    }
}
