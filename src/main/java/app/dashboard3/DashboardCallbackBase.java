package app.dashboard3;

import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardDemoFragment;

/**
 * Injector for DashboardDemoFragment; FragmentInjector implements it.
 */
public interface DashboardCallbackBase {
    void injectDashboardDemo(DashboardDemoFragment fragment);
}
