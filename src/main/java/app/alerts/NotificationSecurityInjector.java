package app.alerts;


/**
 * Injector for NotificationSecurityFragment; FragmentInjector implements it.
 */
public interface NotificationSecurityInjector {
    void injectNotificationSecurity(NotificationSecurityFragment fragment);
}
