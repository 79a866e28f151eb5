/*
 * Ties the generic Hilt fragment base to a single screen by supplying its inject step.
 */
package app.alerts;

import androidx.databinding.ViewDataBinding;
import app.base.HiltBindingFragment;
import app.base.WeakRefViewModel;

/**
 * Hilt base of NotificationSecurityFragment: injects it through NotificationSecurityInjector.injectNotificationSecurity.
 */
public abstract class BaseFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends HiltBindingFragment<T, V> {

    /**
     * Both casts throw ClassCastException if the component lacks this injector or the object is
     * not that fragment; the parent calls this once, at first attach.
     */
    @Override
    protected void inject(Object component) {
        ((NotificationSecurityInjector) component).injectNotificationSecurity((NotificationSecurityFragment) this);
    }
}
