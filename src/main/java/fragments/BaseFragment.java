/*
 * Connects the password-reset completion screen to ResetPasswordInjector; the component comes in
 * untyped and the fragment passes itself after a downcast.
 */
package fragments;

import androidx.databinding.ViewDataBinding;
import app.base.HiltBindingFragment;
import app.base.WeakRefViewModel;
import com.jalnefen.suzukiconnect.global.jp.ui.resetpasswordcomplete.ResetPasswordCompleteFragment;
import resetpassword.ui.ResetPasswordInjector;

/**
 * Hilt base of ResetPasswordCompleteFragment: injects it through ResetPasswordInjector.injectResetPasswordComplete.
 */
public abstract class BaseFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends HiltBindingFragment<T, V> {

    /**
     * Either cast throws ClassCastException on a component or subclass of another type.
     */
    @Override
    protected void inject(Object component) {
        ((ResetPasswordInjector) component).injectResetPasswordComplete((ResetPasswordCompleteFragment) this);
    }
}
