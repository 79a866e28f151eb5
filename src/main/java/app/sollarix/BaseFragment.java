/*
 * Hilt injection hook for SollaRixFragment. inject casts the component it receives to
 * SollaRixInjector and passes this fragment, cast to SollaRixFragment, into it.
 */
package app.sollarix;

import androidx.databinding.ViewDataBinding;
import app.base.HiltBindingFragment;
import app.base.WeakRefViewModel;
import com.jalnefen.suzukiconnect.global.jp.ui.sollarix.SollaRixFragment;

/**
 * Hilt base of SollaRixFragment: injects it through SollaRixInjector.injectSollaRix.
 */
public abstract class BaseFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends HiltBindingFragment<T, V> {

    /**
     * Both casts are unchecked. A component that is not a SollaRixInjector, or a subclass that is
     * not a SollaRixFragment, throws ClassCastException.
     */
    @Override
    protected void inject(Object component) {
        ((SollaRixInjector) component).injectSollaRix((SollaRixFragment) this);
    }
}
