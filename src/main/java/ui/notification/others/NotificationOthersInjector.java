package ui.notification.others;


/**
 * Injector for NotificationOthersFragment; FragmentInjector implements it.
 */
public interface NotificationOthersInjector {
    void injectNotificationOthers(NotificationOthersFragment fragment);
}
