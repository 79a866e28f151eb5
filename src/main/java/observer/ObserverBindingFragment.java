/*
 * Links the full-map driving-history screen to HistoryItemCallbacks, the injector that the details
 * screen's base also casts to.
 */
package observer;

import androidx.databinding.ViewDataBinding;
import app.aldenex.ui.HistoryItemCallbacks;
import app.base.HiltBindingFragment;
import app.base.WeakRefViewModel;
import com.jalnefen.suzukiconnect.global.jp.ui.aldenex.drivinghistoryfullmap.AldeNexFullMapFragment;

/**
 * Hilt base of AldeNexFullMapFragment: injects it through HistoryItemCallbacks.injectAldeNexFullMap.
 */
public abstract class ObserverBindingFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends HiltBindingFragment<T, V> {

    /**
     * The casts are unchecked, so another subclass or component type throws ClassCastException.
     */
    @Override
    protected void inject(Object component) {
        ((HistoryItemCallbacks) component).injectAldeNexFullMap((AldeNexFullMapFragment) this);
    }
}
