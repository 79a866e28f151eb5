/*
 * Hilt injection hook for BravoRixFragment. inject casts the given component to BravoRixInjector
 * and passes this fragment, cast to BravoRixFragment, to injectBravoRix.
 */
package bravorix;

import androidx.databinding.ViewDataBinding;
import app.base.HiltBindingFragment;
import app.base.WeakRefViewModel;
import app.bravorix.listeners.BravoRixInjector;
import com.jalnefen.suzukiconnect.global.jp.ui.bravorix.BravoRixFragment;

/**
 * Hilt base of BravoRixFragment: injects it through BravoRixInjector.injectBravoRix.
 */
public abstract class BaseBravoRixFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends HiltBindingFragment<T, V> {

    /**
     * Both casts are unchecked. A component without BravoRixInjector, or a subclass that is not a
     * BravoRixFragment, throws ClassCastException.
     */
    @Override
    protected void inject(Object component) {
        ((BravoRixInjector) component).injectBravoRix((BravoRixFragment) this);
    }
}
