/*
 * Supplies the shared binding fragment's screen-specific step: the untyped component is cast to
 * its injector, which then injects the geofence-area creation screen.
 */
package common;

import androidx.databinding.ViewDataBinding;
import app.base.HiltBindingFragment;
import app.base.WeakRefViewModel;
import app.geofence.listeners.GeofenceHolder;
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceAreaFragment;

/**
 * Hilt base of CreateGeoFenceAreaFragment: injects it through GeofenceHolder.injectCreateGeoFenceArea.
 */
public abstract class BaseFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends HiltBindingFragment<T, V> {

    /**
     * Both casts are unchecked, so any other subclass or component type ends in
     * ClassCastException.
     */
    @Override
    protected void inject(Object component) {
        ((GeofenceHolder) component).injectCreateGeoFenceArea((CreateGeoFenceAreaFragment) this);
    }
}
