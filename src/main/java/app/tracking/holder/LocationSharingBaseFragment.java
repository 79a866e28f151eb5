/*
 * Hilt injection hook for LocationSharingFragment. inject casts the given component to
 * TrackingHolder and hands it this fragment, cast to LocationSharingFragment, to fill its fields.
 */
package app.tracking.holder;

import androidx.databinding.ViewDataBinding;
import app.base.HiltBindingFragment;
import app.base.WeakRefViewModel;
import com.jalnefen.suzukiconnect.global.jp.ui.vehicleTracking.LocationSharingFragment;

/**
 * Hilt base of LocationSharingFragment: injects it through TrackingHolder.injectLocationSharing.
 */
public abstract class LocationSharingBaseFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends HiltBindingFragment<T, V> {

    /**
     * Both casts are unchecked. A component lacking TrackingHolder, or any subclass other than
     * LocationSharingFragment, fails with ClassCastException.
     */
    @Override
    protected void inject(Object component) {
        ((TrackingHolder) component).injectLocationSharing((LocationSharingFragment) this);
    }
}
