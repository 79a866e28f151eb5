/*
 * Connects the other-notifications screen to its component, passing this fragment to
 * NotificationOthersInjector.
 */
package ui.notification.others;

import androidx.databinding.ViewDataBinding;
import app.base.HiltBindingFragment;
import app.base.WeakRefViewModel;

/**
 * Hilt base of NotificationOthersFragment: injects it through NotificationOthersInjector.injectNotificationOthers.
 */
public abstract class BaseFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends HiltBindingFragment<T, V> {

    /**
     * Either cast throws ClassCastException when the component or the subclass is of another type.
     */
    @Override
    protected void inject(Object component) {
        ((NotificationOthersInjector) component).injectNotificationOthers((NotificationOthersFragment) this);
    }
}
