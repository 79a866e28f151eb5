/*
 * Connects RoeOdometerFragment to RoeOdometerInjector; inject receives the component as Object and
 * casts it before passing the fragment.
 */
package odometer;

import androidx.databinding.ViewDataBinding;
import app.base.HiltBindingFragment;
import app.base.WeakRefViewModel;
import app.roe.odometer.RoeOdometerInjector;
import com.jalnefen.suzukiconnect.global.jp.ui.roe.roeodometer.RoeOdometerFragment;

/**
 * Hilt base of RoeOdometerFragment: injects it through RoeOdometerInjector.injectRoeOdometer.
 */
public abstract class BaseFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends HiltBindingFragment<T, V> {

    /**
     * This only works for a RoeOdometerFragment; any other subclass or component type throws on
     * the cast.
     */
    @Override
    protected void inject(Object component) {
        ((RoeOdometerInjector) component).injectRoeOdometer((RoeOdometerFragment) this);
    }
}
