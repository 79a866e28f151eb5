/*
 * Injection entry point that the activity's generated component is cast to in order to fill a
 * DashboardActivity.
 */
package app.dashboard;

import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity;

public interface DashboardInjector {
    void injectActivity(DashboardActivity activity);
}
