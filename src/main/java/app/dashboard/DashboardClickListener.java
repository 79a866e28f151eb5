/*
 * Click listener that, on each click, reads the static DashboardActivity.activityResultOk flag
 * into a local and does nothing else.
 */
package app.dashboard;

import android.view.View;

import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity;

public final class DashboardClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        boolean activityResultOk = DashboardActivity.activityResultOk;
    }
}
