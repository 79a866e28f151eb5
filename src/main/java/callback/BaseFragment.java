/*
 * Hilt injection hook for NotificationDetailFragment. inject casts the given component to
 * ResultHolder and passes this fragment, cast to NotificationDetailFragment, to
 * injectNotificationDetail.
 */
package callback;

import androidx.databinding.ViewDataBinding;
import app.base.HiltBindingFragment;
import app.base.WeakRefViewModel;
import app.callback.ResultHolder;
import com.jalnefen.suzukiconnect.global.jp.ui.notification.notificationdetail.NotificationDetailFragment;

/**
 * Hilt base of NotificationDetailFragment: injects it through ResultHolder.injectNotificationDetail.
 */
public abstract class BaseFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends HiltBindingFragment<T, V> {

    /**
     * Both casts are unchecked. A component lacking ResultHolder, or any other subclass, fails
     * with ClassCastException.
     */
    @Override
    protected void inject(Object component) {
        ((ResultHolder) component).injectNotificationDetail((NotificationDetailFragment) this);
    }
}
