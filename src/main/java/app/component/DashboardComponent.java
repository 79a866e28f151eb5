/*
 * Serves as the activity component for DashboardActivity, created by ComponentPair.build() with
 * one app component and one singleton component. Three jobs run off those two references.
 * injectActivity copies three values from the app component's providers into the activity's
 * fields. getHiltInternalFactoryFactory assembles a set of view model class names and pairs it
 * with a ViewModelComponentBuilder. fragmentComponentBuilder opens a DashboardScope with this
 * instance as parent. No method depends on another having run first, and none keeps state beyond
 * the fields fixed at construction.
 */
package app.component;

import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity;

import app.viewmodel2.StringListBuilder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Each instance stays bound to one app component and one singleton component for its whole
 * lifetime, since both fields are final.
 */
public final class DashboardComponent extends ActivityInjectorBase {
    /**
     * Alias of this, handed to every DashboardScope as the parent activity component so that
     * fragment components reach back to this instance.
     */
    public final DashboardComponent self = this;

    /**
     * Source of the providers read in injectActivity, and passed on to the view model and fragment
     * builders.
     */
    public final AppComponentImpl appComponent;

    /**
     * Not read here directly; it is passed unchanged to ViewModelComponentBuilder and
     * DashboardScope.
     */
    public final SingletonComponentImpl singletonComponent;

    /**
     * Both arguments are stored as given with no null check, so a null only shows up when a method
     * later dereferences it, as injectActivity does with the app component.
     */
    public DashboardComponent(AppComponentImpl appComponent, SingletonComponentImpl singletonComponent) {
        this.appComponent = appComponent;
        this.singletonComponent = singletonComponent;
    }

    /**
     * Each call rebuilds the name list, the map and the ViewModelComponentBuilder from scratch;
     * nothing is cached, so two calls build two separate maps and builders.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each entry is a fully qualified class name, and it must match the view model's class
        // name exactly, because lookups in the resulting map go by that name.
        StringListBuilder stringListBuilder = new StringListBuilder();
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.remotepin.AboutRemotePinViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.appearancesetting.AppearanceSettingViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.remotepin.BiometricViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.geofence.creategeofence.CreateGeoFenceViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.DashboardActivityViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard.DashboardSharedViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard.DashboardViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.dcm.DcmVehicleProgressionViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.utils.demomode.DemoViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.roe.driverauthentication.DriverAuthenticationViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.aldenex.drivinghistorydetails.AldeNexDetailsViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.aldenex.AldeNexViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.faq.FAQViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.forgotpassword.ForgotPasswordViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.geofence.viewgeofence.GeoFenceDetailViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.geofence.viewgeofence.GeoFenceListViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.roe.locationpermission.LocationPermissionViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.vehicleTracking.LocationSharingViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.utils.location.LocationViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.signin.LoginViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.pin.MPinSettingsViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.MenuViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.notification.NotificationDetailViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.notification.NotificationOpHistoryViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.notification.NotificationOthersViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.notificationpermission.NotificationPermissionViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.notification.NotificationSecurityViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.notificationsettings.NotificationSettingsViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.notification.NotificationSharedViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.notification.NotificationViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.onboard.OnboardViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.dealer.PreferredDealerViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.termsconditions.PrivacyTermsViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.termsconditions.PrivacyTermsWebViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.profile.ProfileViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.bravorix.BravoRixViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.sollarix.SollaRixViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.resetpasswordcomplete.ResetPasswordCompleteViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.resetpassword.ResetPasswordViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.roe.roeodometer.RoeOdometerViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings.SecondUsrSettingViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings.SecondaryUserDetailsEditViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings.SecondaryUsrDetailViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings.SecondaryUsrInviteViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.ixmetia.IxmeTiaViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.signin.SharedLoginViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.splash.SplashViewModel");
        // This name and the next share the simple name TermsAndConditionsViewModel but differ in
        // package, so they are two distinct keys.
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.termsconditions.TermsAndConditionsViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.termsandcondition.TermsAndConditionsViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.validateotp.ValidateOtpViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.validatepassword.ValidatePasswordViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.vehicle.VehicleDetailsViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings.VehicleListViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.vehicle.VehicleSettingsVehicleListViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.vehicleTracking.VehicleTrackingViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.calbezo.CalbeZoViewModel");
        stringListBuilder.add("com.jalnefen.suzukiconnect.global.jp.viewmodels.maintenance.warninglight.WarningLightViewModel");
        // Read only after every name has been added. The 57 names above are all distinct; a
        // repeated name would be kept once.
        ArrayList<String> items = stringListBuilder.getItems();
        // The view model classes Hilt may create, keyed by name and loaded only when looked up
        Map<String, Boolean> viewModelClasses = new HashMap<>();
        // Boolean.TRUE is only a presence marker, because what matters is which names are keys; a
        // name listed twice would just overwrite its own entry.
        for (String item : items) {
            viewModelClasses.put(item, Boolean.TRUE);
        }
        // Shares this component's app and singleton components, so view model components built
        // through it resolve against the same parents as this activity.
        ViewModelComponentBuilder viewMdCompBuilder = new ViewModelComponentBuilder(appComponent, singletonComponent);
        // The factory pairs the name set with the builder: the set says which view model classes
        // are handled here, and the builder creates the components that supply them.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(LazyClassKeyMap.of(viewModelClasses), viewMdCompBuilder);
    }

    /**
     * Each field is filled from a provider's get() when injection runs, and is assigned directly,
     * so the fields must stay visible to this package. prefHelper comes from the app component's
     * preferenceStoreProvider.
     */
    @Override
    public void injectActivity(DashboardActivity instance) {
        // Runs on every call, so a field set by an earlier injection is overwritten with whatever
        // the provider returns now.
        instance.preferenceManager = appComponent.preferenceManagerProvider.get();
        instance.keys = appComponent.keysProvider.get();
        instance.prefHelper = appComponent.preferenceStoreProvider.get();
    }

    /**
     * Returns a new DashboardScope on each call, parented on this instance through self.
     */
    @Override
    public DashboardScope fragmentComponentBuilder() {
        return new DashboardScope(appComponent, singletonComponent, self);
    }
}
