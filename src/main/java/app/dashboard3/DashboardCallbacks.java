package app.dashboard3;

import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardFragment;

/**
 * Injector for DashboardFragment; FragmentInjector implements it.
 */
public interface DashboardCallbacks {
    void injectDashboard(DashboardFragment fragment);
}
