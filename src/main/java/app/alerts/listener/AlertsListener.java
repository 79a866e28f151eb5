/*
 * One-method contract through which a component receives the notification-permission-about
 * fragment in order to inject it.
 */
package app.alerts.listener;

import com.jalnefen.suzukiconnect.global.jp.ui.notificationpermission.NotificationPermissionAboutFragment;

/**
 * Injector for NotificationPermissionAboutFragment; FragmentInjector implements it.
 */
public interface AlertsListener {
    void injectNotificationPermissionAbout(NotificationPermissionAboutFragment fragment);
}
