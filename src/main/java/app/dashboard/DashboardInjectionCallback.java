/*
 * Context-available listener that performs one-time member injection of the dashboard activity
 * through the activity's generated component.
 */
package app.dashboard;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity;

public final class DashboardInjectionCallback implements OnContextAvailableListener {
    public final HiltActivityBase activity;

    public DashboardInjectionCallback(HiltActivityBase hiltActivity) {
        this.activity = hiltActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltActivityBase base = this.activity;
        // The injected flag makes later context callbacks do nothing. The component is cast to
        // DashboardInjector and the activity to DashboardActivity, so a HiltActivityBase that is
        // not a DashboardActivity throws ClassCastException here.
        if (!base.injected) {
            base.injected = true;
            ((DashboardInjector) base.generatedComponent()).injectActivity((DashboardActivity) base);
        }
    }
}
