/*
 * Supplies the injection step HiltBindingFragment calls, so the server maintenance screen is wired
 * from the component it is given.
 */
package app.maintenance;

import androidx.databinding.ViewDataBinding;
import app.base.HiltBindingFragment;
import app.base.WeakRefViewModel;
import com.jalnefen.suzukiconnect.global.jp.ui.ixmetia.ServerUnderMaintenanceFragment;

/**
 * Hilt base of ServerUnderMaintenanceFragment: injects it through MaintenanceInjector.injectServerUnderMaintenance.
 */
public abstract class MaintenanceBaseFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends HiltBindingFragment<T, V> {

    /**
     * Works only when this object is a ServerUnderMaintenanceFragment and the component implements
     * MaintenanceInjector; either mismatch throws ClassCastException.
     */
    @Override
    protected void inject(Object component) {
        ((MaintenanceInjector) component).injectServerUnderMaintenance((ServerUnderMaintenanceFragment) this);
    }
}
