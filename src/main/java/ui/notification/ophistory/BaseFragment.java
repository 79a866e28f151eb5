/*
 * Connects the operation-history screen to its component, passing this fragment to
 * NotificationOpInjector.
 */
package ui.notification.ophistory;

import androidx.databinding.ViewDataBinding;
import app.base.HiltBindingFragment;
import app.base.WeakRefViewModel;

/**
 * Hilt base of NotificationOpHistoryFragment: injects it through NotificationOpInjector.injectNotificationOpHistory.
 */
public abstract class BaseFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends HiltBindingFragment<T, V> {

    /**
     * Both casts throw ClassCastException if the component or the subclass is of another type.
     */
    @Override
    protected void inject(Object component) {
        ((NotificationOpInjector) component).injectNotificationOpHistory((NotificationOpHistoryFragment) this);
    }
}
