/*
 * Hilt injection hook for AldeNexFragment. inject casts the given component to AldeNexCallbacks
 * and passes this fragment, cast to AldeNexFragment, to injectAldeNex.
 */
package app.ui.aldenex;

import androidx.databinding.ViewDataBinding;
import app.base.HiltBindingFragment;
import app.base.WeakRefViewModel;
import com.jalnefen.suzukiconnect.global.jp.ui.aldenex.AldeNexFragment;

/**
 * Hilt base of AldeNexFragment: injects it through AldeNexCallbacks.injectAldeNex.
 */
public abstract class AldeNexBaseFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends HiltBindingFragment<T, V> {

    /**
     * Both casts are unchecked. A component that is not an AldeNexCallbacks, or a subclass that is
     * not an AldeNexFragment, throws ClassCastException.
     */
    @Override
    protected void inject(Object component) {
        ((AldeNexCallbacks) component).injectAldeNex((AldeNexFragment) this);
    }
}
