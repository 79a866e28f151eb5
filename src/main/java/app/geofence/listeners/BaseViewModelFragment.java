/*
 * Supplies the injection step HiltBindingFragment calls, so a CreateGeoFenceDetailsFragment gets
 * its dependencies from the component handed to it.
 */
package app.geofence.listeners;

import androidx.databinding.ViewDataBinding;
import app.base.HiltBindingFragment;
import app.base.WeakRefViewModel;
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceDetailsFragment;

/**
 * Hilt base of CreateGeoFenceDetailsFragment: injects it through GeofenceCallbackBase.injectCreateGeoFenceDetails.
 */
public abstract class BaseViewModelFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends HiltBindingFragment<T, V> {

    /**
     * Any subclass other than CreateGeoFenceDetailsFragment, or a component that does not
     * implement GeofenceCallbackBase, makes one of these casts throw ClassCastException.
     */
    @Override
    protected void inject(Object component) {
        ((GeofenceCallbackBase) component).injectCreateGeoFenceDetails((CreateGeoFenceDetailsFragment) this);
    }
}
