/*
 * Injects the notification screen by casting the untyped component to AlertsHolder and the
 * fragment to NotificationFragment.
 */
package notification;

import androidx.databinding.ViewDataBinding;
import app.alerts.holder.AlertsHolder;
import app.base.HiltBindingFragment;
import app.base.WeakRefViewModel;
import com.jalnefen.suzukiconnect.global.jp.ui.notification.NotificationFragment;

/**
 * Hilt base of NotificationFragment: injects it through AlertsHolder.injectNotification.
 */
public abstract class BaseFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends HiltBindingFragment<T, V> {

    /**
     * Either cast throws ClassCastException if the concrete types do not match.
     */
    @Override
    protected void inject(Object component) {
        ((AlertsHolder) component).injectNotification((NotificationFragment) this);
    }
}
