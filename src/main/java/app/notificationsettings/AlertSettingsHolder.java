/*
 * A one-method contract through which the notification settings fragment reaches its injector.
 */
package app.notificationsettings;

import com.jalnefen.suzukiconnect.global.jp.ui.menu.notificationsettings.NotificationSettingsFragment;

/**
 * Injector for NotificationSettingsFragment; FragmentInjector implements it.
 */
public interface AlertSettingsHolder {
    /**
     * Takes the fragment instance itself.
     */
    void injectNotificationSettings(NotificationSettingsFragment fragment);
}
