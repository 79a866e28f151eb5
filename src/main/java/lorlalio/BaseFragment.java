/*
 * Injects LorlaLioFragment through LorlaLioInjector, the interface declared beside this class in
 * the same package.
 */
package lorlalio;

import androidx.databinding.ViewDataBinding;
import app.base.HiltBindingFragment;
import app.base.WeakRefViewModel;
import com.jalnefen.suzukiconnect.global.jp.ui.remotepin.lorlalio.LorlaLioFragment;

/**
 * Hilt base of LorlaLioFragment: injects it through LorlaLioInjector.injectLorlaLio.
 */
public abstract class BaseFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends HiltBindingFragment<T, V> {

    /**
     * Either cast throws ClassCastException when the component or subclass is of another type.
     */
    @Override
    protected void inject(Object component) {
        ((LorlaLioInjector) component).injectLorlaLio((LorlaLioFragment) this);
    }
}
