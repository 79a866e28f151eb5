/*
 * Links UrgingIgOnScreenFragment to its injector; inject narrows the untyped component to
 * VehicleTrackingBase first and then passes the fragment itself.
 */
package livedata;

import androidx.databinding.ViewDataBinding;
import app.base.HiltBindingFragment;
import app.base.WeakRefViewModel;
import app.tracking.VehicleTrackingBase;
import com.jalnefen.suzukiconnect.global.jp.ui.dcm.UrgingIgOnScreenFragment;

/**
 * Hilt base of UrgingIgOnScreenFragment: injects it through VehicleTrackingBase.injectUrgingIgOnScreen.
 */
public abstract class BaseLiveDataFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends HiltBindingFragment<T, V> {

    /**
     * Any other subclass or component type makes the cast throw ClassCastException.
     */
    @Override
    protected void inject(Object component) {
        ((VehicleTrackingBase) component).injectUrgingIgOnScreen((UrgingIgOnScreenFragment) this);
    }
}
