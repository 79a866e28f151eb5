package app.dashboard;

import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity;

/**
 * Performs activity injection through the generated component, at most once per activity.
 */
public final class DashboardInjectionCallback implements b.b_2 {
    public final HiltActivityBase activity;

    public DashboardInjectionCallback(HiltActivityBase hiltActivity) {
        this.activity = hiltActivity;
    }

    @Override
    public final void a() {
        HiltActivityBase base = this.activity;
        // The flag is set before injecting, so a repeat call never injects twice.
        if (!base.injected) {
            base.injected = true;
            ((DashboardInjector) base.generatedComponent()).injectActivity((DashboardActivity) base);
        }
    }
}
