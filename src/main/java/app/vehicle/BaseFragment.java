/*
 * Hilt injection hook for VehicleDetailsFragment. inject casts the given component to
 * VehicleDetailsInjector and passes this fragment, cast to VehicleDetailsFragment, into it.
 */
package app.vehicle;

import androidx.databinding.ViewDataBinding;
import app.base.HiltBindingFragment;
import app.base.WeakRefViewModel;
import com.jalnefen.suzukiconnect.global.jp.ui.menu.vehicle.VehicleDetailsFragment;

/**
 * Hilt base of VehicleDetailsFragment: injects it through VehicleDetailsInjector.injectVehicleDetails.
 */
public abstract class BaseFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends HiltBindingFragment<T, V> {

    /**
     * Both casts are unchecked. A component without VehicleDetailsInjector, or any other subclass,
     * throws ClassCastException here.
     */
    @Override
    protected void inject(Object component) {
        ((VehicleDetailsInjector) component).injectVehicleDetails((VehicleDetailsFragment) this);
    }
}
