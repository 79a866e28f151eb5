package ui.notification.ophistory;


/**
 * Injector for NotificationOpHistoryFragment; FragmentInjector implements it.
 */
public interface NotificationOpInjector {
    void injectNotificationOpHistory(NotificationOpHistoryFragment fragment);
}
