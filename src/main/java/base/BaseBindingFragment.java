/*
 * Shared Hilt injection hook for two DCM screens. inject checks the runtime class of this fragment
 * and casts the component to the injector interface that matches that screen.
 */
package base;

import androidx.databinding.ViewDataBinding;
import app.base.HiltBindingFragment;
import app.base.WeakRefViewModel;
import app.livedata.LiveDataHolder;
import app.livedata.LiveDataListener;
import com.jalnefen.suzukiconnect.global.jp.ui.dcm.DcmFailureFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.dcm.DcmVehicleProgressionFragment;

/**
 * Hilt base of DcmFailureFragment and DcmVehicleProgressionFragment: injects each through its
 * screen's injector (LiveDataListener.injectDcmFailure, LiveDataHolder.injectDcmVehicleProgression).
 */
public abstract class BaseBindingFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends HiltBindingFragment<T, V> {

    @Override
    protected void inject(Object component) {
        // Only DcmVehicleProgressionFragment is tested. Every other subclass falls to the else
        // branch and is cast to DcmFailureFragment, so a third subclass would throw
        // ClassCastException.
        if (this instanceof DcmVehicleProgressionFragment) {
            ((LiveDataHolder) component).injectDcmVehicleProgression((DcmVehicleProgressionFragment) this);
        } else {
            ((LiveDataListener) component).injectDcmFailure((DcmFailureFragment) this);
        }
    }
}
