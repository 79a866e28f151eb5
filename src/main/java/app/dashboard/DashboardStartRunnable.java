/*
 * Runnable that reads DashboardActivity.activityResultOk into a local, then sets
 * BaseBindingFragment's shared static loadingLiveData to TRUE.
 */
package app.dashboard;

import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity;

import app.base.BaseBindingFragment;

public final class DashboardStartRunnable implements Runnable {
    @Override
    public final void run() {
        boolean activityResultOk = DashboardActivity.activityResultOk;
        BaseBindingFragment.loadingLiveData.setValue(Boolean.TRUE);
    }
}
