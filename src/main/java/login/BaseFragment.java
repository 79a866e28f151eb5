/*
 * Injects the sign-in screen by narrowing the untyped component to SignInInjector and the fragment
 * to LoginFragment.
 */
package login;

import androidx.databinding.ViewDataBinding;
import app.base.HiltBindingFragment;
import app.base.WeakRefViewModel;
import app.resetpassword2.SignInInjector;
import com.jalnefen.suzukiconnect.global.jp.ui.signin.LoginFragment;

/**
 * Hilt base of LoginFragment: injects it through SignInInjector.injectLogin.
 */
public abstract class BaseFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends HiltBindingFragment<T, V> {

    /**
     * A mismatch in either cast throws ClassCastException instead of injecting.
     */
    @Override
    protected void inject(Object component) {
        ((SignInInjector) component).injectLogin((LoginFragment) this);
    }
}
