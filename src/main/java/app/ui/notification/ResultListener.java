package app.ui.notification;

import com.jalnefen.suzukiconnect.global.jp.ui.notification.recallalert.RecallAlertFragment;

/**
 * Injector for RecallAlertFragment; FragmentInjector implements it.
 */
public interface ResultListener {
    void injectRecallAlert(RecallAlertFragment fragment);
}
