package com.jalnefen.suzukiconnect.global.jp.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jalnefen.suzukiconnect.global.jp.data.token.UpdateDeviceTokenRequest;
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage;
import com.jalnefen.suzukiconnect.global.jp.viewmodels.DashboardActivityViewModel;
import com.jalnefen.suzukiconnect.global.jp.viewmodels.notification.NotificationSharedViewModel;
import com.jalnefen.suzukiconnect.global.jp.data.notification.NotificationModel;
import com.jalnefen.suzukiconnect.global.jp.data.db.entities.RoeAuthExpiryEntity;
import app.dashboard.DealerDetailsClickListener;
import java.math.BigInteger;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

import app.binding.DashboardActivityBinding;
import app.base.BaseBindingFragment;
import app.base.BaseFragmentObserver;
import app.dashboard.DashboardDialogClickListener2;
import app.dashboard.HiltActivityBase;
import app.network.TokenAuthenticator;
import com.jalnefen.suzukiconnect.global.jp.api.base.ErrorResponse;
import com.jalnefen.suzukiconnect.global.jp.response.token.TokenUpdateResponse;
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard.DashboardSharedViewModel;
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard.DashboardViewModel;
import com.jalnefen.suzukiconnect.global.jp.utils.demomode.DemoViewModel;
import app.dashboard.coroutines.AddOrUpdateConsentContinuationKt;
import app.dashboard.coroutines.UpdateDeviceTokenContinuationKt;
import app.session.DemoModePrefs;

import suzuki.app.A017.SzkCnnctJp.BR;
import suzuki.app.A017.SzkCnnctJp.R;

/**
 * The launcher and only activity: it hosts every screen as a destination of the navigation graph
 * in R.id.nav_host_fragment_container, under the shared action bar and over the bottom navigation.
 */
public final class DashboardActivity extends HiltActivityBase<DashboardActivityBinding, DashboardActivityViewModel> implements TokenAuthenticator.TokenCallback, View.OnClickListener {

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

    public DemoModePrefs prefHelper;

    /** Set when a started activity returned RESULT_OK; the screens read and clear it. */
    public static boolean activityResultOk;

    public BottomSheetDialog supportBottomSheet;

    public Dialog appVersionErrorDialog;

    public Dialog noPermissionDialog;

    public Dialog concurrentSessionDialog;

    public Dialog preferErrorDialog;

    public Dialog healthCheckDialog;

    public boolean primaryUser;

    /** Cleared by the dashboard on each resume. */
    public static boolean doubleBackToExitPressed;

    /** The remote AC request as the AC screen sent it. */
    public final BravoRixState bravoRixState = new BravoRixState();

    public static final class BravoRixState {
        public boolean isBravoRixRequested;
        public String bravoRixStatus;
    }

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
        return new ViewModelProvider(this, getDefaultViewModelProviderFactory()).get(DashboardActivityViewModel.class);
    }

    /**
     * The network stack reports token refresh outcomes, maintenance and version expiry here, so
     * the activity takes the callback as soon as it is created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TokenAuthenticator.CallbackHolder.setCallback(this);
        setupBottomNavigationClickListeners();
    }

    /**
     * The AC screen sets the activity on its arrows before its own steps replace it, so no click
     * needs handling here.
     */
    @Override
    public void onClick(View view) {
    }

    public NotificationSharedViewModel getNotificationSharedViewModel() {
        return new ViewModelProvider(this, getDefaultViewModelProviderFactory()).get(NotificationSharedViewModel.class);
    }

    public DashboardSharedViewModel getDashboardSharedViewModel() {
        return getSharedViewModel();
    }

    /** The demo vehicle's state, shared by the demo screens while this activity lives. */
    public DemoViewModel getDemoViewModel() {
        return new ViewModelProvider(this, getDefaultViewModelProviderFactory()).get(DemoViewModel.class);
    }

    /** The dashboard's view model, shared with the screens that read the last dashboard response. */
    public DashboardViewModel getDashboardResponseViewModel() {
        return new ViewModelProvider(this, getDefaultViewModelProviderFactory()).get(DashboardViewModel.class);
    }

    public DemoViewModel getDemoState() {
        return getDemoViewModel();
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

    public void showHeaderTitle(String title) {
        findViewById(R.id.screenTitleLayout).setVisibility(View.VISIBLE);
        TextView titleView = findViewById(R.id.screen_title);
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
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
    /**
     * The banner under the action bar shows the title and text of a push message received while
     * a screen is in front.
     */
    public void showNotificationView(NotificationMessage message) {
        TextView banner = findViewById(R.id.notificationView);
        banner.setText(message.getAlertTitle() == null ? message.getAlertMessage() : message.getAlertTitle() + "\n" + message.getAlertMessage());
        banner.setVisibility(View.VISIBLE);
    }

    /** The detail screen's item for a push message; opening it counts as read. */
    public NotificationModel toNotificationModel(NotificationMessage message) {
        return new NotificationModel(Integer.parseInt(message.getCategoryId()), message.getMessageID() == null ? 0L : message.getMessageID(),
                message.getContractId(), message.getAlertTitle() == null ? "" : message.getAlertTitle(), message.getAlertMessage() == null ? "" : message.getAlertMessage(),
                message.getMessageDate(), message.getMessageDate(), message.getVrn() == null ? "" : message.getVrn(), message.getUrl() == null ? "" : message.getUrl(), true,
                message.getVehicleModel(), message.getECallStatus(), message.getRecallTitle() == null ? "" : message.getRecallTitle(), message.getRecallMessage() == null ? "" : message.getRecallMessage());
    }

    /**
     * The support sheet: the call centre row dials the selected vehicle's call centre; the dealer
     * row runs onDealerDetails when the dealer's location is known.
     */
    public void showSupportBottomSheet(Function0<Unit> onDealerDetails) {
        BigInteger contractId = new BigInteger(getPreferenceManager().getString("contract_id", "0"));
        Ref.ObjectRef<Object> dealerDetails = new Ref.ObjectRef<>();
        dealerDetails.element = getDashboardSharedViewModel() == null ? null : getDashboardSharedViewModel().getDealerCallDetails(contractId);
        supportBottomSheet = new BottomSheetDialog(this);
        supportBottomSheet.setContentView(R.layout.support_bottom_sheet);
        TextView dealerTitle = supportBottomSheet.findViewById(R.id.supportDealerTitle);
        TextView dealerName = supportBottomSheet.findViewById(R.id.supportDealerName);
        supportBottomSheet.findViewById(R.id.supportCallCenter).setOnClickListener(new DashboardDialogClickListener2(1, this, contractId));
        dealerTitle.setOnClickListener(new DealerDetailsClickListener(this, dealerTitle, dealerName, null, null, null, dealerDetails, onDealerDetails));
        supportBottomSheet.show();
    }

    /** enabled: the session ended here, so the dialog closes onto sign-in; otherwise it only closes. */
    public static void handleSessionDialog(boolean enabled, DashboardActivity activity) {
        if (activity.concurrentSessionDialog != null) {
            activity.concurrentSessionDialog.dismiss();
            activity.concurrentSessionDialog = null;
        }
        if (enabled) {
            activity.openLoginFragment();
        }
    }

    /** The RoE expiry record held for the dashboard counts as seen, so its notice is not shown again. */
    public void clearRoeAuthExpiryData() {
        RoeAuthExpiryEntity entity = getDashboardResponseViewModel().getRoeAuthExpiry().getValue();
        if (entity != null) {
            entity.setChecked(true);
        }
    }

    /** The banner telling that the connected service is stopped for this vehicle. */
    public void showSconnectStopped() {
        findViewById(R.id.sconnectStoppedView).setVisibility(View.VISIBLE);
    }

    public void hideSconnectStopped() {
        findViewById(R.id.sconnectStoppedView).setVisibility(View.GONE);
    }

    /** The dashboard shows its vehicle health again from the last response. */
    public void refreshDashboard() {
        getDashboardResponseViewModel().updateVehicleHealth();
    }

    public View getBottomBarDivider() {
        return findViewById(R.id.bottomBarDivider);
    }

    public void hideNotificationView() {
        findViewById(R.id.notificationView).setVisibility(View.GONE);
    }

    /**
     * Each screen sets up the shared action bar from this state: the bar and the bottom
     * navigation shown, another screen's edit and about actions and the banners hidden.
     */
    public void resetHeaderViews() {
        getToolbar().setVisibility(View.VISIBLE);
        getBottomNavigation().setVisibility(View.VISIBLE);
        getToolbar().findViewById(R.id.editGeofence).setVisibility(View.GONE);
        getToolbar().findViewById(R.id.layoutAboutGeoFence).setVisibility(View.GONE);
        hideAlertViews();
    }

    /**
     * A bottom navigation tab: its item is selected and its destination shown when the graph
     * holds one under that id.
     */
    public void onNavigationItemSelected(int itemId) {
        if (getBottomNavigation().getMenu().findItem(itemId) != null) {
            getBottomNavigation().getMenu().findItem(itemId).setChecked(true);
        }
        if (getNavController().getGraph().findNode(itemId) != null) {
            navigateIfNotCurrent(itemId);
        }
    }

    public void selectMenuItem(int itemId) {
        onNavigationItemSelected(itemId);
    }

    public void setupBottomNavigationClickListeners() {
        getBottomNavigation().setOnNavigationItemSelectedListener(item -> {
            onNavigationItemSelected(item.getItemId());
            return true;
        });
    }

    /**
     * After a logout the bottom navigation is shown again with the dashboard tab selected.
     */
    public void refreshBottomNavigationItems() {
        getBottomNavigation().setVisibility(View.VISIBLE);
        if (getBottomNavigation().getMenu().findItem(R.id.dashboardFragment) != null) {
            getBottomNavigation().getMenu().findItem(R.id.dashboardFragment).setChecked(true);
        }
    }

    /** The session ended on this device: sign-in is shown. */
    public void logout() {
        openLoginFragment();
    }

    public void navigateBack() {
        getNavController().navigateUp();
    }

    /** The fragment's own navigation goes back one screen. */
    public void navigateBack(Fragment fragment) {
        NavHostFragment.findNavController(fragment).navigateUp();
    }

    /** Opens the dialer with the number; type tells a dealer ("D") from the call centre ("C"). */
    public void dialNumber(String number, String type) {
        // The call shares the vehicle's location with the one called: the consent goes to the server under the call's code.
        AddOrUpdateConsentContinuationKt.launchAddOrUpdateConsent(getActivityViewModel(), true, type);
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    /**
     * A new push token: it is stored and sent to the server with this device's id.
     */
    public void updateFcmTokenToServer(String token) {
        getPreferenceManager().putString("fcm_token", token);
        UpdateDeviceTokenContinuationKt.launchUpdateDeviceToken(getActivityViewModel(),
                new UpdateDeviceTokenRequest(getPreferenceManager().getString("device_id", ""), token));
    }
    // TokenAuthenticator.TokenCallback: called on the network thread, so each one moves to the UI thread.

    /** The new tokens are already stored by the authenticator. */
    @Override
    public void onTokenRefreshed(TokenUpdateResponse response) {
    }

    /** The service is stopped for this account; the notice is shown once per session. */
    @Override
    public void onServiceSuspended() {
        getPreferenceManager().putBoolean("isSuspensionPopUpShown", true);
    }

    @Override
    public void showError(String message) {
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }

    /** The screen in front takes the maintenance signal as BaseFragmentObserver does. */
    @Override
    public void showMaintenance() {
        runOnUiThread(() -> {
            Fragment current = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container).getChildFragmentManager().getPrimaryNavigationFragment();
            if (current instanceof BaseBindingFragment) {
                new BaseFragmentObserver((BaseBindingFragment<?, ?>) current, 0).onChanged(true);
            }
        });
    }

    /**
     * The app version is no longer accepted: a dialog sends the user to the store; when the
     * update is required (skipMinimumVersionCheck) the dialog cannot be closed.
     */
    @Override
    public void handleVersionExpired(ErrorResponse errorResponse, boolean skipMinimumVersionCheck) {
        runOnUiThread(() -> {
            if (appVersionErrorDialog != null) {
                return;
            }
            ErrorResponse.Error error = errorResponse == null || errorResponse.getError() == null || errorResponse.getError().isEmpty() ? null : errorResponse.getError().get(0);
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle(error == null ? getString(R.string.error) : error.getErrorTitle())
                    .setMessage(error == null ? null : error.getErrorMessage())
                    .setPositiveButton(R.string.ok, null)
                    .setCancelable(!skipMinimumVersionCheck)
                    .show();
            appVersionErrorDialog = dialog;
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DashboardDialogClickListener2(0, this, skipMinimumVersionCheck));
        });
    }

    @Override
    public void showErrorDialog(String errorMessage, String errorTitle) {
        runOnUiThread(() -> new AlertDialog.Builder(this).setTitle(errorTitle).setMessage(errorMessage).setPositiveButton(R.string.ok, null).show());
    }
    /** Dials the call centre of the selected vehicle from the support sheet. */
    public static void onCallCenterClicked(DashboardActivity activity) {
        String number = activity.getActivityViewModel().getCallCenterContactNo();
        if (number != null) {
            activity.dialNumber(number, "C");
        }
    }

    /** Dials the selected vehicle's dealer from the support sheet. */
    public static void onDealerCallClicked(DashboardActivity activity) {
        String number = activity.getActivityViewModel().getDealerContactNo();
        if (number != null) {
            activity.dialNumber(number, "D");
        }
    }

    /** Offers to call the number; the call button closes the dialog and dials. */
    public void showPreferErrorDialog(String number) {
        dismissPreferErrorDialog();
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(number)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null)
                .show();
        preferErrorDialog = dialog;
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DashboardDialogClickListener2(2, this, number));
    }

    public void dismissPreferErrorDialog() {
        if (preferErrorDialog != null) {
            preferErrorDialog.dismiss();
            preferErrorDialog = null;
        }
    }

    public void dismissHealthCheckDialog() {
        if (healthCheckDialog != null) {
            healthCheckDialog.dismiss();
            healthCheckDialog = null;
        }
    }
}
