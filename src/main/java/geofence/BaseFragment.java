/*
 * Connects the geofence list screen to its component, which inject receives only as Object and
 * narrows to GeoFenceListHolder.
 */
package geofence;

import androidx.databinding.ViewDataBinding;
import app.base.HiltBindingFragment;
import app.base.WeakRefViewModel;
import app.geofence.list.GeoFenceListHolder;
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.viewgeofence.GeoFenceListFragment;

/**
 * Hilt base of GeoFenceListFragment: injects it through GeoFenceListHolder.injectGeoFenceList.
 */
public abstract class BaseFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends HiltBindingFragment<T, V> {

    /**
     * This only works when the concrete subclass is GeoFenceListFragment; any other subclass
     * throws on the cast.
     */
    @Override
    protected void inject(Object component) {
        ((GeoFenceListHolder) component).injectGeoFenceList((GeoFenceListFragment) this);
    }
}
