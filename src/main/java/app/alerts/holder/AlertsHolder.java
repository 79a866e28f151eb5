package app.alerts.holder;

import com.jalnefen.suzukiconnect.global.jp.ui.notification.NotificationFragment;

/**
 * Injector for NotificationFragment; FragmentInjector implements it.
 */
public interface AlertsHolder {
    void injectNotification(NotificationFragment fragment);
}
