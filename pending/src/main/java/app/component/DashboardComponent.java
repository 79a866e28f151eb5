package app.component;

import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Activity-level component for DashboardActivity. It creates no app or singleton component of its
 * own, so everything it hands out comes from the instances given to the constructor.
 */
public final class DashboardComponent extends ActivityInjectorBase {
    /**
     * Passed to each DashboardScope so that every scope points back to this same component
     * instance.
     */
    public final DashboardComponent self = this;

    public final AppComponentImpl appComponent;

    public final SingletonComponentImpl singletonComponent;

    public DashboardComponent(AppComponentImpl appComponent, SingletonComponentImpl singletonComponent) {
        this.appComponent = appComponent;
        this.singletonComponent = singletonComponent;
    }

    /**
     * The view model names are collected only as strings, so each entry must match its class's
     * fully qualified name exactly. Moving or renaming a view model class means editing its line
     * here. The two TermsAndConditionsViewModel entries sit in different packages, so both are
     * kept as distinct names.
     */
    @Override
    public c9.a_2.c_2 viewModelFactory() {
        v0.c_2 stringListBuilder = new v0.c_2();
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.remotepin.AboutRemotePinViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.appearancesetting.AppearanceSettingViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.remotepin.BiometricViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.geofence.creategeofence.CreateGeoFenceViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.DashboardActivityViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard.DashboardSharedViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard.DashboardViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.dcm.DcmVehicleProgressionViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.utils.demomode.DemoViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.roe.driverauthentication.DriverAuthenticationViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.aldenex.drivinghistorydetails.AldeNexDetailsViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.aldenex.AldeNexViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.faq.FAQViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.forgotpassword.ForgotPasswordViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.geofence.viewgeofence.GeoFenceDetailViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.geofence.viewgeofence.GeoFenceListViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.roe.locationpermission.LocationPermissionViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.vehicleTracking.LocationSharingViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.utils.location.LocationViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.signin.LoginViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.pin.MPinSettingsViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.MenuViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.notification.NotificationDetailViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.notification.NotificationOpHistoryViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.notification.NotificationOthersViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.notificationpermission.NotificationPermissionViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.notification.NotificationSecurityViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.notificationsettings.NotificationSettingsViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.notification.NotificationSharedViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.notification.NotificationViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.onboard.OnboardViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.dealer.PreferredDealerViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.termsconditions.PrivacyTermsViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.termsconditions.PrivacyTermsWebViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.profile.ProfileViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.bravorix.BravoRixViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.sollarix.SollaRixViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.resetpasswordcomplete.ResetPasswordCompleteViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.resetpassword.ResetPasswordViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.roe.roeodometer.RoeOdometerViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings.SecondUsrSettingViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings.SecondaryUserDetailsEditViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings.SecondaryUsrDetailViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings.SecondaryUsrInviteViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.ixmetia.IxmeTiaViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.signin.SharedLoginViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.splash.SplashViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.termsconditions.TermsAndConditionsViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.termsandcondition.TermsAndConditionsViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.validateotp.ValidateOtpViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.validatepassword.ValidatePasswordViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.vehicle.VehicleDetailsViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings.VehicleListViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.vehicle.VehicleSettingsVehicleListViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.vehicleTracking.VehicleTrackingViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.calbezo.CalbeZoViewModel");
        stringListBuilder.a("com.jalnefen.suzukiconnect.global.jp.viewmodels.maintenance.warninglight.WarningLightViewModel");
        // Read only after every name has been added. The 57 names above are all distinct, so the
        // HashSet branch is taken and the set holds 57. A repeated name would be kept once, which
        // would leave the set smaller than the list.
        ArrayList<String> items = stringListBuilder.a;
        // Immutable set of the view model class names: empty, single-element or copied
        Set viewModelClasses = items.isEmpty() ? Collections.emptySet() : items.size() == 1 ? Collections.<String>singleton(items.get(0)) : Collections.<String>unmodifiableSet(new HashSet(items));
        // Built from the same app and singleton components as this activity component, so view
        // models created through it share those instances.
        ViewModelComponentBuilder viewMdCompBuilder = new ViewModelComponentBuilder(appComponent, singletonComponent);
        return new c9.a_2.c_2(viewModelClasses, viewMdCompBuilder);
    }

    /**
     * Each field is filled from a provider's get() when injection runs, and is assigned directly,
     * so the fields must stay visible to this package. prefHelper comes from the app component's
     * preferenceStoreProvider.
     */
    @Override
    public void injectActivity(DashboardActivity instance) {
        instance.preferenceManager = appComponent.preferenceManagerProvider.get();
        instance.keys = appComponent.keysProvider.get();
        instance.prefHelper = appComponent.preferenceStoreProvider.get();
    }

    /**
     * A new scope is created on every call and none is cached here. Callers that need one shared
     * scope must keep the returned instance.
     */
    @Override
    public DashboardScope createSubcomponent() {
        return new DashboardScope(appComponent, singletonComponent, self);
    }
}
