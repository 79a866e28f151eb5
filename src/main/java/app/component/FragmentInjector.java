/*
 * Copies dependencies from the application-wide component into fragment fields, with one inject
 * method per fragment type, and passes view model factory requests to the activity component. Each
 * method reads preferenceManagerProvider from singletonComponent, and where the fragment needs it,
 * preferenceStoreProvider too. Some methods also take the host activity through
 * createDashboardActivity. Those methods need the fragment to already be attached to a
 * DashboardActivity, while the rest never read the activity. Both components are fixed at
 * construction and shared by every call on this instance.
 */
package app.component;

import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity;
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardDemoFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.dcm.DcmFailureFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.dcm.DcmVehicleProgressionFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.dcm.UrgingIgOnScreenFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.dealer.DealerWebPageFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.dealer.DealerWebViewFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.dealer.PreferredDealerFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.aldenex.AldeNexFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.aldenex.drivinghistorydetails.AldeNexDetailsFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.aldenex.drivinghistoryfullmap.AldeNexFullMapFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.ecall.ECallFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.forgotpassword.ForgotPasswordFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceAreaFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceDetailsFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.viewgeofence.GeoFenceDetailFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.viewgeofence.GeoFenceListFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.maintenance.warninglight.WarningLightFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.menu.MenuFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.menu.appearancesetting.AppearanceSettingFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.menu.faq.FAQFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.menu.notificationsettings.NotificationSettingsFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.menu.pin.MPinSettingsFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.menu.profile.AccountDeletionConfirmationFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.menu.profile.ProfileFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondUsrInviteFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondUsrSettingFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondaryUserDetailsEditFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondaryUsrDetailFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.VehicleListFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.menu.termsconditions.PrivacyTermCategoryFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.menu.termsconditions.PrivacyTermsWebFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.menu.termsconditions.TermsAndConditionsFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.menu.vehicle.VehicleDetailsFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.menu.vehicle.VehicleSettingsVehicleListFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.notification.NotificationFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.notification.notificationdetail.NotificationDetailFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.notification.recallalert.RecallAlertFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.notificationpermission.NotificationPermissionAboutFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.onboard.OnboardingFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.onboard.locationpermission.LocationPermissionFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.bravorix.BravoRixFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.remotepin.AboutRemotePinFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.remotepin.biometrics.BiometricsFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.remotepin.lorlalio.LorlaLioFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.sollarix.SollaRixFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.resetpassword.ResetPasswordFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.resetpasswordcomplete.ResetPasswordCompleteFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.roe.driverauthentication.DriverAuthenticationFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.roe.roeodometer.RoeOdometerFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.ixmetia.ServerUnderMaintenanceFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.signin.LoginFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.splash.SplashFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.termsandcondition.TermsAndConditionFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.validateotp.ValidateOtpFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.validatepassword.ValidatePasswordFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.vehicleTracking.LocationSharingFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.vehicleTracking.VehicleTracking;
import com.jalnefen.suzukiconnect.global.jp.ui.calbezo.CalbeZoFragment;
import app.alerts.NotificationSecurityFragment;
import ui.notification.ophistory.NotificationOpHistoryFragment;
import ui.notification.others.NotificationOthersFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Fills the fields of each fragment type from two components. Every inject method sets
 * preferenceManager. Some also set the repository as prefHelper, some the hosting DashboardActivity, and
 * some both. Each method writes only the fields it lists, and every other field on the fragment
 * keeps the value it already had. Nothing is null-checked. A null fragment or a null
 * singletonComponent fails with a NullPointerException at the first field write. A fragment that
 * gains a new injected field needs a matching line in its method here, or the field stays unset.
 */
public final class FragmentInjector extends FragmentInjectorBase {

    /**
     * Source of preferenceManagerProvider and preferenceStoreProvider. Every inject method reads
     * from it, and it is never reassigned after the constructor.
     */
    public final AppComponentImpl singletonComponent;
    /**
     * Used only by getHiltInternalFactoryFactory; none of the inject methods read it.
     */
    public final DashboardComponent activityComponent;

    /**
     * Neither argument is checked here, so a null activityComponent fails only later, when
     * getHiltInternalFactoryFactory is called.
     */
    public FragmentInjector(AppComponentImpl singletonComponent, DashboardComponent activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }

    /**
     * The dashboardActivity set here is the activity the fragment is attached to.
     */
    @Override
    public final void injectBiometrics(BiometricsFragment biometricsFragment) {
        // This is written before the activity lookup. If the fragment is detached and the lookup
        // below throws, preferenceManager is already set while dashboardActivity is not.
        biometricsFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
        biometricsFragment.dashboardActivity = this.createDashboardActivity(biometricsFragment);
    }

    /**
     * The running DashboardActivity that hosts the fragment being injected; its own fields were
     * injected when the activity was created.
     */
    public final DashboardActivity createDashboardActivity(androidx.fragment.app.Fragment fragment) {
        // requireActivity throws IllegalStateException when the fragment has no host activity, and
        // the cast throws ClassCastException when the host is a different activity class. Every
        // caller therefore needs the fragment attached to a DashboardActivity at the moment of
        // injection.
        return (DashboardActivity) fragment.requireActivity();
    }

    /**
     * Assigns only preferenceManager to the fragment. Nothing here reads the host activity, so
     * this works whether or not the fragment is attached yet.
     */
    @Override
    public final void injectAccountDeletionConfirmation(AccountDeletionConfirmationFragment accountDeletionConfirmationFragment) {
        accountDeletionConfirmationFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
        this.singletonComponent.preferenceStoreProvider.get();
    }

    /**
     * Writes preferenceManager, then prefHelper, from the two singleton providers. Neither read
     * touches the fragment or its activity, so attachment is not required.
     */
    @Override
    public final void injectVehicleDetails(VehicleDetailsFragment vehicleDetailsFragment) {
        vehicleDetailsFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
        vehicleDetailsFragment.prefHelper = this.singletonComponent.preferenceStoreProvider.get();
    }

    /**
     * Single-field injection that needs nothing from the host activity, so it can run at any point
     * in the fragment's life.
     */
    @Override
    public final void injectVehicleSettingsVehicleList(VehicleSettingsVehicleListFragment vehicleSettingsVehicleListFragment) {
        vehicleSettingsVehicleListFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
    }

    /**
     * Uses the same two-field pattern as injectVehicleDetails: the preference manager, plus the
     * preference store as prefHelper.
     */
    @Override
    public final void injectAppearanceSetting(AppearanceSettingFragment appearanceSettingFragment) {
        appearanceSettingFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
        appearanceSettingFragment.prefHelper = this.singletonComponent.preferenceStoreProvider.get();
    }

    /**
     * The method is called injectSetting, but its target is SecondUsrSettingFragment. It sets
     * preferenceManager and prefHelper and makes no activity lookup.
     */
    @Override
    public final void injectSetting(SecondUsrSettingFragment secondUsrSettingFragment) {
        secondUsrSettingFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
        secondUsrSettingFragment.prefHelper = this.singletonComponent.preferenceStoreProvider.get();
    }

    /**
     * One of the methods that set all three fields. The activity lookup sits between the two
     * provider reads, so on a detached fragment preferenceManager gets set, the lookup throws, and
     * prefHelper stays unset.
     */
    @Override
    public final void injectWarningLightFragment(WarningLightFragment warningLightFragment) {
        warningLightFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
        warningLightFragment.dashboardActivity = this.createDashboardActivity(warningLightFragment);
        warningLightFragment.prefHelper = this.singletonComponent.preferenceStoreProvider.get();
    }

    /**
     * The method is called injectFragment, but it takes MPinSettingsFragment. Only
     * preferenceManager is written.
     */
    @Override
    public final void injectFragment(MPinSettingsFragment mPinSettingsFragment) {
        mPinSettingsFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
    }

    /**
     * SecondaryUserDetailsEditFragment receives only preferenceManager, unlike
     * SecondaryUsrDetailFragment below, which also gets prefHelper.
     */
    @Override
    public final void injectDetailsEdit(SecondaryUserDetailsEditFragment secondaryUserDetailsEditFragment) {
        secondaryUserDetailsEditFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
    }

    /**
     * Secondary-user detail screen: sets preferenceManager and prefHelper, with no activity
     * lookup.
     */
    @Override
    public final void injectDetail(SecondaryUsrDetailFragment secondaryUsrDetailFragment) {
        secondaryUsrDetailFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
        secondaryUsrDetailFragment.prefHelper = this.singletonComponent.preferenceStoreProvider.get();
    }

    /**
     * Only preferenceManager is set. injectVehicleSettingsVehicleList does the same for a
     * different fragment class.
     */
    @Override
    public final void injectVehicleList(VehicleListFragment vehicleListFragment) {
        vehicleListFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
    }

    /**
     * The profile fragment receives preferenceManager and prefHelper, both from
     * singletonComponent; nothing comes from activityComponent.
     */
    @Override
    public final void injectProfile(ProfileFragment profileFragment) {
        profileFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
        profileFragment.prefHelper = this.singletonComponent.preferenceStoreProvider.get();
    }

    /**
     * Each call reads both providers again and overwrites both fields, so injecting the same
     * fragment twice replaces the values from the first call.
     */
    @Override
    public final void injectMenuFragment(MenuFragment menuFragment) {
        menuFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
        menuFragment.prefHelper = this.singletonComponent.preferenceStoreProvider.get();
    }

    /**
     * Only preferenceManager is set. Adding prefHelper here would need a second line like the one
     * in injectMenuFragment.
     */
    @Override
    public final void injectNotificationSettings(NotificationSettingsFragment notificationSettingsFragment) {
        notificationSettingsFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
    }

    /**
     * Web-based privacy terms page: sets preferenceManager and prefHelper.
     */
    @Override
    public final void injectPrivacyTermsWeb(PrivacyTermsWebFragment privacyTermsWebFragment) {
        privacyTermsWebFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
        privacyTermsWebFragment.prefHelper = this.singletonComponent.preferenceStoreProvider.get();
    }

    /**
     * The FAQ screen gets the same two fields as the privacy terms pages.
     */
    @Override
    public final void injectFAQ(FAQFragment faqFragment) {
        faqFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
        faqFragment.prefHelper = this.singletonComponent.preferenceStoreProvider.get();
    }

    /**
     * Sets preferenceManager and prefHelper, the same as injectPrivacyTermsWeb.
     */
    @Override
    public final void injectPrivacyTermCategory(PrivacyTermCategoryFragment privacyTermCategoryFragment) {
        privacyTermCategoryFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
        privacyTermCategoryFragment.prefHelper = this.singletonComponent.preferenceStoreProvider.get();
    }

    /**
     * The menu's terms screen gets only preferenceManager. injectTermsAndCondition further down
     * handles a different fragment class and also sets dashboardActivity.
     */
    @Override
    public final void injectTermsAndConditions(TermsAndConditionsFragment termsAndConditionsFragment) {
        termsAndConditionsFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
    }

    /**
     * Needs a DashboardActivity host. preferenceManager is written first and keeps its new value
     * even if the activity lookup fails.
     */
    @Override
    public final void injectAboutRemotePin(AboutRemotePinFragment aboutRemotePinFragment) {
        aboutRemotePinFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
        aboutRemotePinFragment.dashboardActivity = this.createDashboardActivity(aboutRemotePinFragment);
    }

    /**
     * Writes three fields in the order manager, activity, store. A failing activity lookup leaves
     * prefHelper unset.
     */
    @Override
    public final void injectBravoRix(BravoRixFragment bravoRixFragment) {
        bravoRixFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
        bravoRixFragment.dashboardActivity = this.createDashboardActivity(bravoRixFragment);
        bravoRixFragment.prefHelper = this.singletonComponent.preferenceStoreProvider.get();
    }

    /**
     * The geofence creation and viewing methods below all follow this shape: preferenceManager
     * plus the host DashboardActivity, with no prefHelper.
     */
    @Override
    public final void injectCreateGeoFence(CreateGeoFenceFragment createGeoFenceFragment) {
        createGeoFenceFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
        createGeoFenceFragment.dashboardActivity = this.createDashboardActivity(createGeoFenceFragment);
    }

    /**
     * Area step of geofence creation; sets the same two fields as injectCreateGeoFence.
     */
    @Override
    public final void injectCreateGeoFenceArea(CreateGeoFenceAreaFragment createGeoFenceAreaFragment) {
        createGeoFenceAreaFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
        createGeoFenceAreaFragment.dashboardActivity = this.createDashboardActivity(createGeoFenceAreaFragment);
    }

    /**
     * Details step of geofence creation. Calling this before the fragment is attached throws from
     * requireActivity inside createDashboardActivity.
     */
    @Override
    public final void injectCreateGeoFenceDetails(CreateGeoFenceDetailsFragment createGeoFenceDetailsFragment) {
        createGeoFenceDetailsFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
        createGeoFenceDetailsFragment.dashboardActivity = this.createDashboardActivity(createGeoFenceDetailsFragment);
    }

    /**
     * dashboardActivity keeps the activity object from injection time. If the fragment later
     * attaches to a new DashboardActivity, this field still holds the old one unless this method
     * runs again.
     */
    @Override
    public final void injectGeoFenceList(GeoFenceListFragment geoFenceListFragment) {
        geoFenceListFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
        geoFenceListFragment.dashboardActivity = this.createDashboardActivity(geoFenceListFragment);
    }

    /**
     * Sets the same two fields as the geofence list fragment.
     */
    @Override
    public final void injectGeoFenceDetail(GeoFenceDetailFragment geoFenceDetailFragment) {
        geoFenceDetailFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
        geoFenceDetailFragment.dashboardActivity = this.createDashboardActivity(geoFenceDetailFragment);
    }

    /**
     * Sets preferenceManager and dashboardActivity; no prefHelper.
     */
    @Override
    public final void injectECall(ECallFragment eCallFragment) {
        eCallFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
        eCallFragment.dashboardActivity = this.createDashboardActivity(eCallFragment);
    }

    /**
     * Requires a DashboardActivity host and sets preferenceManager and dashboardActivity.
     */
    @Override
    public final void injectUrgingIgOnScreen(UrgingIgOnScreenFragment urgingIgOnScreenFragment) {
        urgingIgOnScreenFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
        urgingIgOnScreenFragment.dashboardActivity = this.createDashboardActivity(urgingIgOnScreenFragment);
    }

    /**
     * Notification list: sets preferenceManager and prefHelper, and needs no host activity.
     */
    @Override
    public final void injectNotification(NotificationFragment notificationFragment) {
        notificationFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
        notificationFragment.prefHelper = this.singletonComponent.preferenceStoreProvider.get();
    }

    /**
     * Onboarding also takes the host activity, so the onboarding fragment must be hosted by
     * DashboardActivity rather than any other activity, or the cast in createDashboardActivity
     * fails.
     */
    @Override
    public final void injectOnboarding(OnboardingFragment onboardingFragment) {
        onboardingFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
        onboardingFragment.dashboardActivity = this.createDashboardActivity(onboardingFragment);
    }

    /**
     * Sets preferenceManager and the host activity, the same as injectDcmFailure below.
     */
    @Override
    public final void injectDcmVehicleProgression(DcmVehicleProgressionFragment dcmVehicleProgressionFragment) {
        dcmVehicleProgressionFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
        dcmVehicleProgressionFragment.dashboardActivity = this.createDashboardActivity(dcmVehicleProgressionFragment);
    }

    /**
     * Requires an attached DashboardActivity and writes the same two fields as the progression
     * screen.
     */
    @Override
    public final void injectDcmFailure(DcmFailureFragment dcmFailureFragment) {
        dcmFailureFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
        dcmFailureFragment.dashboardActivity = this.createDashboardActivity(dcmFailureFragment);
    }

    /**
     * This method and the two after it, for details and the full map, set the same three fields in
     * the same order: manager, activity, store.
     */
    @Override
    public final void injectAldeNex(AldeNexFragment aldeNexFragment) {
        aldeNexFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
        aldeNexFragment.dashboardActivity = this.createDashboardActivity(aldeNexFragment);
        aldeNexFragment.prefHelper = this.singletonComponent.preferenceStoreProvider.get();
    }

    /**
     * A detached fragment leaves prefHelper unset here, because the activity lookup throws before
     * it.
     */
    @Override
    public final void injectAldeNexDetails(AldeNexDetailsFragment aldeNexDetailsFragment) {
        aldeNexDetailsFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
        aldeNexDetailsFragment.dashboardActivity = this.createDashboardActivity(aldeNexDetailsFragment);
        aldeNexDetailsFragment.prefHelper = this.singletonComponent.preferenceStoreProvider.get();
    }

    /**
     * Full-map view; sets the same three fields as the other two AldeNex methods.
     */
    @Override
    public final void injectAldeNexFullMap(AldeNexFullMapFragment aldeNexFullMapFragment) {
        aldeNexFullMapFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
        aldeNexFullMapFragment.dashboardActivity = this.createDashboardActivity(aldeNexFullMapFragment);
        aldeNexFullMapFragment.prefHelper = this.singletonComponent.preferenceStoreProvider.get();
    }

    /**
     * VehicleTracking gets preferenceManager and prefHelper, and no activity lookup is made for
     * it.
     */
    @Override
    public final void injectVehicleTracking(VehicleTracking vehicleTracking) {
        vehicleTracking.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
        vehicleTracking.prefHelper = this.singletonComponent.preferenceStoreProvider.get();
    }

    /**
     * Sign-in screen: sets preferenceManager and prefHelper.
     */
    @Override
    public final void injectLogin(LoginFragment loginFragment) {
        loginFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
        loginFragment.prefHelper = this.singletonComponent.preferenceStoreProvider.get();
    }

    /**
     * Sets only preferenceManager.
     */
    @Override
    public final void injectForgotPassword(ForgotPasswordFragment forgotPasswordFragment) {
        forgotPasswordFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
    }

    /**
     * Sets only preferenceManager, with no dependence on the host activity.
     */
    @Override
    public final void injectCalbeZo(CalbeZoFragment calbeZoFragment) {
        calbeZoFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
    }

    /**
     * Sets only preferenceManager.
     */
    @Override
    public final void injectSollaRix(SollaRixFragment sollaRixFragment) {
        sollaRixFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
    }

    /**
     * Unlike injectNotification, the detail view does not receive prefHelper.
     */
    @Override
    public final void injectNotificationDetail(NotificationDetailFragment notificationDetailFragment) {
        notificationDetailFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
    }

    /**
     * Sets only preferenceManager.
     */
    @Override
    public final void injectRecallAlert(RecallAlertFragment recallAlertFragment) {
        recallAlertFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
    }

    /**
     * This method and the next two, for operation history, other notifications and security
     * notifications, each set preferenceManager and prefHelper.
     */
    @Override
    public final void injectNotificationOpHistory(NotificationOpHistoryFragment notificationOpHistoryFragment) {
        notificationOpHistoryFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
        notificationOpHistoryFragment.prefHelper = this.singletonComponent.preferenceStoreProvider.get();
    }

    @Override
    public final void injectNotificationOthers(NotificationOthersFragment notificationOthersFragment) {
        notificationOthersFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
        notificationOthersFragment.prefHelper = this.singletonComponent.preferenceStoreProvider.get();
    }

    @Override
    public final void injectNotificationSecurity(NotificationSecurityFragment notificationSecurityFragment) {
        notificationSecurityFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
        notificationSecurityFragment.prefHelper = this.singletonComponent.preferenceStoreProvider.get();
    }

    /**
     * Sets only preferenceManager.
     */
    @Override
    public final void injectNotificationPermissionAbout(NotificationPermissionAboutFragment notificationPermissionAboutFragment) {
        notificationPermissionAboutFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
    }

    /**
     * Sets only preferenceManager; no activity is needed.
     */
    @Override
    public final void injectResetPasswordComplete(ResetPasswordCompleteFragment resetPasswordCompleteFragment) {
        resetPasswordCompleteFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
    }

    /**
     * Of the three dealer screens, this one and the web view get only preferenceManager, while the
     * preferred-dealer fragment also gets prefHelper.
     */
    @Override
    public final void injectDealerWebPage(DealerWebPageFragment dealerWebPageFragment) {
        dealerWebPageFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
    }

    /**
     * Sets preferenceManager and prefHelper.
     */
    @Override
    public final void injectPreferredDealer(PreferredDealerFragment preferredDealerFragment) {
        preferredDealerFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
        preferredDealerFragment.prefHelper = this.singletonComponent.preferenceStoreProvider.get();
    }

    /**
     * Sets only preferenceManager.
     */
    @Override
    public final void injectDealerWebView(DealerWebViewFragment dealerWebViewFragment) {
        dealerWebViewFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
    }

    /**
     * Sets only preferenceManager.
     */
    @Override
    public final void injectLorlaLio(LorlaLioFragment lorlaLioFragment) {
        lorlaLioFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
    }

    /**
     * The invite screen gets only preferenceManager, unlike the secondary-user settings and detail
     * fragments, which also get prefHelper.
     */
    @Override
    public final void injectInvite(SecondUsrInviteFragment secondUsrInviteFragment) {
        secondUsrInviteFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
    }

    /**
     * Sets preferenceManager and prefHelper, with no activity lookup.
     */
    @Override
    public final void injectLocationSharing(LocationSharingFragment locationSharingFragment) {
        locationSharingFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
        locationSharingFragment.prefHelper = this.singletonComponent.preferenceStoreProvider.get();
    }

    /**
     * Sets preferenceManager and the host activity, so the fragment must already be attached to a
     * DashboardActivity.
     */
    @Override
    public final void injectRoeOdometer(RoeOdometerFragment roeOdometerFragment) {
        roeOdometerFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
        roeOdometerFragment.dashboardActivity = this.createDashboardActivity(roeOdometerFragment);
    }

    /**
     * This method and the next three each set only preferenceManager.
     */
    @Override
    public final void injectValidatePassword(ValidatePasswordFragment validatePasswordFragment) {
        validatePasswordFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
    }

    @Override
    public final void injectResetPassword(ResetPasswordFragment resetPasswordFragment) {
        resetPasswordFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
    }

    @Override
    public final void injectServerUnderMaintenance(ServerUnderMaintenanceFragment serverUnderMaintenanceFragment) {
        serverUnderMaintenanceFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
    }

    @Override
    public final void injectValidateOtp(ValidateOtpFragment validateOtpFragment) {
        validateOtpFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
    }

    /**
     * This terms fragment also takes the host activity, unlike the menu's
     * TermsAndConditionsFragment.
     */
    @Override
    public final void injectTermsAndCondition(TermsAndConditionFragment termsAndConditionFragment) {
        termsAndConditionFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
        termsAndConditionFragment.dashboardActivity = this.createDashboardActivity(termsAndConditionFragment);
    }

    /**
     * Splash also takes the host activity, so injecting it before attachment to a
     * DashboardActivity throws.
     */
    @Override
    public final void injectSplash(SplashFragment splashFragment) {
        splashFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
        splashFragment.dashboardActivity = this.createDashboardActivity(splashFragment);
    }

    /**
     * Sets only preferenceManager, unlike onboarding, which also takes the activity.
     */
    @Override
    public final void injectLocationPermission(LocationPermissionFragment locationPermissionFragment) {
        locationPermissionFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
    }

    /**
     * The activity lookup runs second here, so a detached fragment ends up with preferenceManager
     * set and the third field unset.
     */
    @Override
    public final void injectDashboard(DashboardFragment dashboardFragment) {
        dashboardFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
        dashboardFragment.dashboardActivity = this.createDashboardActivity(dashboardFragment);
        dashboardFragment.listener = this.singletonComponent.preferenceStoreProvider.get();
    }

    /**
     * The demo variant gets preferenceManager, the activity and prefHelper, in the same order as
     * the AldeNex fragments.
     */
    @Override
    public final void injectDashboardDemo(DashboardDemoFragment dashboardDemoFragment) {
        dashboardDemoFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
        dashboardDemoFragment.dashboardActivity = this.createDashboardActivity(dashboardDemoFragment);
        dashboardDemoFragment.prefHelper = this.singletonComponent.preferenceStoreProvider.get();
    }

    /**
     * Sets preferenceManager and the host DashboardActivity.
     */
    @Override
    public final void injectDriverAuthenticationFragment(DriverAuthenticationFragment driverAuthenticationFragment) {
        driverAuthenticationFragment.preferenceManager = this.singletonComponent.preferenceManagerProvider.get();
        driverAuthenticationFragment.dashboardActivity = this.createDashboardActivity(driverAuthenticationFragment);
    }

    /**
     * Reuses the activity component's factory rather than creating one here. This is the only use
     * of activityComponent in the class.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return this.activityComponent.getHiltInternalFactoryFactory();
    }
}
