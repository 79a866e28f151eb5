/*
 * Binds the dashboard demo screen to its injector; inject gets the component as a plain Object and
 * casts it first.
 */
package dashboard;

import androidx.databinding.ViewDataBinding;
import app.base.HiltBindingFragment;
import app.base.WeakRefViewModel;
import app.dashboard3.DashboardCallbackBase;
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardDemoFragment;

/**
 * Hilt base of DashboardDemoFragment: injects it through DashboardCallbackBase.injectDashboardDemo.
 */
public abstract class BaseViewModelFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends HiltBindingFragment<T, V> {

    /**
     * This only works for a DashboardDemoFragment instance; other subclasses fail the cast.
     */
    @Override
    protected void inject(Object component) {
        ((DashboardCallbackBase) component).injectDashboardDemo((DashboardDemoFragment) this);
    }
}
