/*
 * Binds the shared HiltBindingFragment base to the vehicle-list settings screen, whose component
 * is taken as a ListCallbacks.
 */
package vehicle;

import androidx.databinding.ViewDataBinding;
import app.base.HiltBindingFragment;
import app.base.WeakRefViewModel;
import app.lists.ListCallbacks;
import com.jalnefen.suzukiconnect.global.jp.ui.menu.vehicle.VehicleSettingsVehicleListFragment;

/**
 * Hilt base of VehicleSettingsVehicleListFragment: injects it through ListCallbacks.injectVehicleSettingsVehicleList.
 */
public abstract class VehicleBaseFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends HiltBindingFragment<T, V> {

    /**
     * The component must implement ListCallbacks and this must be a
     * VehicleSettingsVehicleListFragment, or the casts throw ClassCastException.
     */
    @Override
    protected void inject(Object component) {
        ((ListCallbacks) component).injectVehicleSettingsVehicleList((VehicleSettingsVehicleListFragment) this);
    }
}
