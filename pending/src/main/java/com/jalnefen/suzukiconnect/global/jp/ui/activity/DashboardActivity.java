package com.jalnefen.suzukiconnect.global.jp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage;
import com.jalnefen.suzukiconnect.global.jp.viewmodels.DashboardActivityViewModel;

import app.binding.DashboardActivityBinding;
import app.dashboard.HiltActivityBase;
import app.session.DemoModePrefs;
import app.session.PrefsStore;

import com.jalnefen.suzukiconnect.global.jp.api.Keys;

import suzuki.app.A017.SzkCnnctJp.BR;
import suzuki.app.A017.SzkCnnctJp.R;

/**
 * The launcher and only activity: it hosts every screen as a destination of the navigation graph
 * in R.id.nav_host_fragment_container, under the shared action bar and over the bottom navigation.
 */
public final class DashboardActivity extends HiltActivityBase<DashboardActivityBinding, DashboardActivityViewModel> {

    /**
     * A screen that shows a push message received while it is in front.
     */
    public interface NotificationListener {
        void showNotification(NotificationMessage message);
    }

    /**
     * A screen that takes the dashboard's messages; they arrive as notifications do.
     */
    public interface DashboardListener extends NotificationListener {
    }

    public PrefsStore preferenceManager;

    public Keys keys;

    public DemoModePrefs prefHelper;

    public boolean primaryUser;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public int getVariableId() {
        return BR.view;
    }

    @Override
    public DashboardActivityViewModel createViewModel() {
        return new ViewModelProvider(this).get(DashboardActivityViewModel.class);
    }

    public DashboardActivityViewModel getActivityViewModel() {
        return getViewModel();
    }

    public NavController getNavController() {
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container);
        return host.getNavController();
    }

    public void navigateIfNotCurrent(int destinationId) {
        NavController navController = getNavController();
        if (navController.getCurrentDestination() == null || navController.getCurrentDestination().getId() != destinationId) {
            navController.navigate(destinationId);
        }
    }

    /**
     * Session ended: sign-in becomes the only screen on the back stack.
     */
    public void openLoginFragment() {
        NavController navController = getNavController();
        navController.navigate(R.id.login, null, new NavOptions.Builder().setPopUpTo(navController.getGraph().getId(), true).build());
    }

    public void addListener(NotificationListener listener) {
        if (!getFragments().contains(listener)) {
            getFragments().add(listener);
        }
    }

    public void removeListener(NotificationListener listener) {
        getFragments().remove(listener);
    }

    public void addDashboardListener(DashboardListener listener) {
        addListener(listener);
    }

    public void removeDashboardListener(DashboardListener listener) {
        removeListener(listener);
    }

    public void addNotificationListener(NotificationListener listener) {
        addListener(listener);
    }

    public void removeNotificationListener(NotificationListener listener) {
        removeListener(listener);
    }

    public void setPrimaryUser(boolean primaryUser) {
        this.primaryUser = primaryUser;
    }

    /**
     * The shared action bar; the screens find their title, back, close and done views in it.
     */
    public View getToolbar() {
        return findViewById(R.id.action_bar_view);
    }

    public View getHeaderView() {
        return getToolbar();
    }

    public View getToolbarView() {
        return getToolbar();
    }

    public View getTitleToolbar() {
        return getToolbar();
    }

    public View getMainToolbar() {
        return getToolbar();
    }

    public View getSecondaryToolbar() {
        return getToolbar();
    }

    public View findCachedViewById(int id) {
        return findViewById(id);
    }

    public BottomNavigationView getBottomNavigation() {
        return findViewById(R.id.navigation);
    }

    public ImageView getSupportImageView() {
        return findViewById(R.id.iv_support);
    }

    public ImageView getPrimaryIconView() {
        return getSupportImageView();
    }

    public TextView getPrimaryTextView() {
        return findViewById(R.id.supportTextView);
    }

    public void hideBottomNavigation() {
        getBottomNavigation().setVisibility(View.GONE);
    }

    public void hideSupportIcon() {
        getSupportImageView().setVisibility(View.GONE);
        findViewById(R.id.iv_support_disabled).setVisibility(View.GONE);
        getPrimaryTextView().setVisibility(View.GONE);
    }

    public void hideAlertViews() {
        findViewById(R.id.notificationView).setVisibility(View.GONE);
        findViewById(R.id.eCallErrorView).setVisibility(View.GONE);
    }
}
