/*
 * Links the main dashboard screen to the injection method of the component given to inject.
 */
package dashboard;

import androidx.databinding.ViewDataBinding;
import app.base.HiltBindingFragment;
import app.base.WeakRefViewModel;
import app.dashboard3.DashboardCallbacks;
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardFragment;

/**
 * Hilt base of DashboardFragment: injects it through DashboardCallbacks.injectDashboard.
 */
public abstract class DashboardBaseFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends HiltBindingFragment<T, V> {

    /**
     * The component must implement DashboardCallbacks and this must be a DashboardFragment, or the
     * cast throws.
     */
    @Override
    protected void inject(Object component) {
        ((DashboardCallbacks) component).injectDashboard((DashboardFragment) this);
    }
}
