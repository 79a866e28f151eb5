/*
 * Links the driving-history details screen to HistoryItemCallbacks, the injector that the full-map
 * history screen's base also uses.
 */
package history;

import androidx.databinding.ViewDataBinding;
import app.aldenex.ui.HistoryItemCallbacks;
import app.base.HiltBindingFragment;
import app.base.WeakRefViewModel;
import com.jalnefen.suzukiconnect.global.jp.ui.aldenex.drivinghistorydetails.AldeNexDetailsFragment;

/**
 * Hilt base of AldeNexDetailsFragment: injects it through HistoryItemCallbacks.injectAldeNexDetails.
 */
public abstract class BaseDrivingHistoryFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends HiltBindingFragment<T, V> {

    /**
     * Both casts are unchecked: the wrong component or subclass throws ClassCastException.
     */
    @Override
    protected void inject(Object component) {
        ((HistoryItemCallbacks) component).injectAldeNexDetails((AldeNexDetailsFragment) this);
    }
}
