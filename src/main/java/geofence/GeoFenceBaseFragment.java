/*
 * Connects the geofence detail screen to its injector; the untyped component is narrowed to
 * GeoFenceListBase before injecting.
 */
package geofence;

import androidx.databinding.ViewDataBinding;
import app.base.HiltBindingFragment;
import app.base.WeakRefViewModel;
import app.geofence.list.GeoFenceListBase;
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.viewgeofence.GeoFenceDetailFragment;

/**
 * Hilt base of GeoFenceDetailFragment: injects it through GeoFenceListBase.injectGeoFenceDetail.
 */
public abstract class GeoFenceBaseFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends HiltBindingFragment<T, V> {

    /**
     * A component without GeoFenceListBase, or a subclass other than GeoFenceDetailFragment,
     * throws ClassCastException.
     */
    @Override
    protected void inject(Object component) {
        ((GeoFenceListBase) component).injectGeoFenceDetail((GeoFenceDetailFragment) this);
    }
}
