package app.callback;

import com.jalnefen.suzukiconnect.global.jp.ui.notification.notificationdetail.NotificationDetailFragment;

/**
 * Injector for NotificationDetailFragment; FragmentInjector implements it.
 */
public interface ResultHolder {
    void injectNotificationDetail(NotificationDetailFragment fragment);
}
