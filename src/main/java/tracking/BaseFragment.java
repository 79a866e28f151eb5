/*
 * Narrows HiltBindingFragment to the vehicle-tracking screen by giving its inject hook one
 * concrete target.
 */
package tracking;

import androidx.databinding.ViewDataBinding;
import app.base.HiltBindingFragment;
import app.base.WeakRefViewModel;
import app.tracking.VehicleTrackingInjector;
import com.jalnefen.suzukiconnect.global.jp.ui.vehicleTracking.VehicleTracking;

/**
 * Hilt base of VehicleTracking: injects it through VehicleTrackingInjector.injectVehicleTracking.
 */
public abstract class BaseFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends HiltBindingFragment<T, V> {

    /**
     * The component must implement VehicleTrackingInjector and this must be a VehicleTracking, or
     * the casts throw ClassCastException.
     */
    @Override
    protected void inject(Object component) {
        ((VehicleTrackingInjector) component).injectVehicleTracking((VehicleTracking) this);
    }
}
