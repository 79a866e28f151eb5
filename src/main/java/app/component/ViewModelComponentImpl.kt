/*
 * Supplies Hilt's view-model factory with a map from each view-model class to a provider that
 * constructs it. Three getter properties fetch the preference manager, the preference store and
 * the API repository from the app component each time they are read. Each entry's lambda wraps the
 * API in new repository, source or navigator objects belonging to that view model alone. Nothing
 * is cached here: the map itself is rebuilt on every getHiltViewModelMap call, so any sharing
 * comes only from the app component's providers. No assisted factories are offered.
 */
package app.component

import androidx.lifecycle.ViewModel
import app.aldenex.repo.AldeNexRepository
import app.auth.LoginRepository
import app.bravorix.repo.BravoRixRepository
import app.dashboard.repo.LocationSharingRepository
import app.dashboard2.DashboardRepository
import app.dcm.repo.DcmTelematicsSource
import app.menu.repo.MenuRepository
import app.menu.repo.ProfileRepository
import app.notification2.NotificationRepository
import app.repository.PinRepository
import app.secondaryuser.repo.SecondUserSettingsRepository
import app.secondaryuser.repo.SettingsRepository
import app.validate.repo.PasswordRepository
import app.warninglight.repo.VehicleHealthRepository
import com.jalnefen.suzukiconnect.global.jp.viewmodels.DashboardActivityViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.ixmetia.IxmeTiaViewModel
import app.ixmetia.repo.IxmeTiaRepository
import com.jalnefen.suzukiconnect.global.jp.viewmodels.roe.driverauthentication.DriverAuthenticationViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.roe.locationpermission.LocationPermissionViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.signin.LoginViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.resetpasswordcomplete.ResetPasswordCompleteViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.resetpassword.ResetPasswordViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.roe.roeodometer.RoeOdometerViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.signin.SharedLoginViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.splash.SplashViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.validateotp.ValidateOtpViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.vehicleTracking.VehicleTrackingViewModel
import app.roe.repo.DriverAuthenticationRepository
import app.splash.SplashDataSource
import com.jalnefen.suzukiconnect.global.jp.utils.demomode.DemoViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.aldenex.AldeNexViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.aldenex.drivinghistorydetails.AldeNexDetailsViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.bravorix.BravoRixViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.calbezo.CalbeZoViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard.DashboardSharedViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard.DashboardViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dcm.DcmVehicleProgressionViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dealer.PreferredDealerViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.forgotpassword.ForgotPasswordViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.geofence.creategeofence.CreateGeoFenceViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.geofence.viewgeofence.GeoFenceDetailViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.geofence.viewgeofence.GeoFenceListViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.maintenance.warninglight.WarningLightViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.MenuViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.appearancesetting.AppearanceSettingViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.faq.FAQViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.notificationsettings.NotificationSettingsViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.pin.MPinSettingsViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.profile.ProfileViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings.SecondUsrSettingViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings.SecondaryUserDetailsEditViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings.SecondaryUsrDetailViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings.SecondaryUsrInviteViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.secondaryusersettings.VehicleListViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.termsconditions.PrivacyTermsViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.termsconditions.PrivacyTermsWebViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.termsconditions.TermsAndConditionsViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.termsandcondition.TermsAndConditionsViewModel as FlagTermsViewModel
import app.privacy2.PrivacyPolicyRepository
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.vehicle.VehicleDetailsViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.vehicle.VehicleSettingsVehicleListViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.notification.NotificationDetailViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.notification.NotificationOpHistoryViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.notification.NotificationOthersViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.notification.NotificationSecurityViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.notification.NotificationSharedViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.notification.NotificationViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.notificationpermission.NotificationPermissionViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.onboard.OnboardViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.remotepin.AboutRemotePinViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.remotepin.BiometricViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.sollarix.SollaRixViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.validatepassword.ValidatePasswordViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.vehicleTracking.LocationSharingViewModel
import com.jalnefen.suzukiconnect.global.jp.utils.location.LocationViewModel
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import geofence.GeoFenceDetailNavigator
import geofence.GeoFenceListNavigator
import geofence.GeoFenceRepository
import javax.inject.Provider
import privacyterms.PrivacyTermsRepository

/**
 * The view-model component: one provider for each view model class that DashboardComponent lists
 * and that is written, built from the app component's preferences and API service. Each get()
 * makes a new view model; the ViewModelStore keeps it.
 */
class ViewModelComponentImpl(private val app: AppComponentImpl) : ViewModelComponent, GeneratedComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    /**
     * This is a getter, not a stored value, so each read calls the app component's provider again.
     * Whether two view models share one preference manager therefore depends on that provider's
     * scope, not on this class. An entry that names prefs twice would read it twice.
     */
    private val prefs get() = app.preferenceManagerProvider.get()
    /**
     * Performs the same per-read lookup for the preference store. It is the second settings
     * source, passed alongside prefs or instead of it. For example, DashboardSharedViewModel and
     * NotificationSharedViewModel take only this one, while LocationSharingViewModel,
     * ProfileViewModel and BravoRixViewModel take both.
     */
    private val demo get() = app.preferenceStoreProvider.get()
    /**
     * The API repository is the only network dependency used here. Every repository, data source
     * and navigator built below takes it as its first argument, so changing what this provider
     * returns changes the back end for all of them at once.
     */
    private val api get() = app.apiRepositoryProvider.get()

    /**
     * Pairs a class with a Provider whose get() runs create. The lambda does not run here, so
     * building the map constructs no view model at all. Class<out ViewModel> keeps non-view-model
     * classes out of the keys at compile time, while the pair is widened to Class<*> to match the
     * map type Hilt's entry point declares.
     */
    private fun entry(type: Class<out ViewModel>, create: () -> ViewModel): Pair<Class<*>, Provider<ViewModel>> =
        type to Provider { create() }

    /**
     * Hilt's factory looks up the requested class in this map. A class not listed here is not
     * found by that lookup. mapOf keeps the last pair for a repeated key, so a second entry for
     * the same class would silently replace the first. The two TermsAndConditionsViewModel classes
     * are distinct keys only because they sit in different packages; the FlagTermsViewModel import
     * alias keeps them apart in this file. Entries without arguments, such as FAQViewModel or
     * DemoViewModel, still need a line here to be found.
     */
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = mapOf(
        entry(AboutRemotePinViewModel::class.java) { AboutRemotePinViewModel() },
        entry(AppearanceSettingViewModel::class.java) { AppearanceSettingViewModel() },
        entry(BiometricViewModel::class.java) { BiometricViewModel() },
        entry(CreateGeoFenceViewModel::class.java) { CreateGeoFenceViewModel(GeoFenceRepository(api), prefs) },
        entry(DashboardActivityViewModel::class.java) {
            // This view model receives three repositories, each built around its own read of api.
            // Because every entry constructs new repository objects, no repository instance is
            // shared between this view model and any other entry, even when the class is the same,
            // as with DashboardRepository here and in DashboardViewModel.
            DashboardActivityViewModel(prefs, DashboardRepository(api), VehicleHealthRepository(api), MenuRepository(api))
        },
        entry(DashboardSharedViewModel::class.java) { DashboardSharedViewModel(demo) },
        entry(DashboardViewModel::class.java) { DashboardViewModel(DashboardRepository(api), LocationSharingRepository(api), prefs) },
        entry(DcmVehicleProgressionViewModel::class.java) { DcmVehicleProgressionViewModel(DcmTelematicsSource(api), prefs) },
        entry(AldeNexDetailsViewModel::class.java) { AldeNexDetailsViewModel(AldeNexRepository(api), demo) },
        entry(AldeNexViewModel::class.java) { AldeNexViewModel(AldeNexRepository(api), demo, prefs) },
        entry(FAQViewModel::class.java) { FAQViewModel() },
        entry(IxmeTiaViewModel::class.java) { IxmeTiaViewModel(prefs, IxmeTiaRepository(api)) },
        entry(DriverAuthenticationViewModel::class.java) { DriverAuthenticationViewModel(DriverAuthenticationRepository(api)) },
        entry(LocationPermissionViewModel::class.java) { LocationPermissionViewModel() },
        entry(LocationViewModel::class.java) {
            // This is the one entry that needs neither the API nor any preferences. It receives
            // the Application object, taken from the app component's context module through Hilt's
            // generated provide method, rather than a screen's context.
            LocationViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(app.applicationContextModule))
        },
        entry(LoginViewModel::class.java) { LoginViewModel(prefs, LoginRepository(api, app.keysProvider.get())) },
        entry(ResetPasswordCompleteViewModel::class.java) { ResetPasswordCompleteViewModel(prefs, LoginRepository(api, app.keysProvider.get())) },
        entry(ResetPasswordViewModel::class.java) { ResetPasswordViewModel(LoginRepository(api, app.keysProvider.get())) },
        entry(RoeOdometerViewModel::class.java) { RoeOdometerViewModel(DriverAuthenticationRepository(api)) },
        entry(SharedLoginViewModel::class.java) { SharedLoginViewModel() },
        entry(DemoViewModel::class.java) { DemoViewModel() },
        entry(SplashViewModel::class.java) { SplashViewModel(SplashDataSource(api), prefs) },
        entry(ValidateOtpViewModel::class.java) { ValidateOtpViewModel(LoginRepository(api, app.keysProvider.get())) },
        entry(VehicleTrackingViewModel::class.java) { VehicleTrackingViewModel(LocationSharingRepository(api)) },
        entry(ForgotPasswordViewModel::class.java) { ForgotPasswordViewModel(LoginRepository(api, app.keysProvider.get()), prefs) },
        entry(GeoFenceDetailViewModel::class.java) { GeoFenceDetailViewModel(GeoFenceDetailNavigator(api)) },
        entry(GeoFenceListViewModel::class.java) { GeoFenceListViewModel(GeoFenceListNavigator(api)) },
        entry(LocationSharingViewModel::class.java) { LocationSharingViewModel(LocationSharingRepository(api), prefs, demo) },
        entry(MPinSettingsViewModel::class.java) { MPinSettingsViewModel(PinRepository(api), prefs) },
        entry(MenuViewModel::class.java) { MenuViewModel(prefs, MenuRepository(api)) },
        entry(NotificationDetailViewModel::class.java) { NotificationDetailViewModel(NotificationRepository(api)) },
        entry(NotificationOpHistoryViewModel::class.java) { NotificationOpHistoryViewModel(NotificationRepository(api), demo) },
        entry(NotificationOthersViewModel::class.java) { NotificationOthersViewModel(NotificationRepository(api), demo) },
        entry(NotificationPermissionViewModel::class.java) {
            // Each LoginRepository entry fetches keysProvider again for the second argument.
            // LoginViewModel, both reset-password view models, ValidateOtpViewModel,
            // ForgotPasswordViewModel and this entry all follow that pattern, so a change to
            // LoginRepository's constructor has to be repeated in all six places.
            NotificationPermissionViewModel(LoginRepository(api, app.keysProvider.get()), prefs)
        },
        entry(NotificationSecurityViewModel::class.java) { NotificationSecurityViewModel(NotificationRepository(api), demo) },
        entry(NotificationSettingsViewModel::class.java) { NotificationSettingsViewModel(SettingsRepository(api)) },
        entry(NotificationSharedViewModel::class.java) { NotificationSharedViewModel(demo) },
        entry(NotificationViewModel::class.java) { NotificationViewModel(NotificationRepository(api)) },
        entry(OnboardViewModel::class.java) { OnboardViewModel(prefs) },
        entry(PreferredDealerViewModel::class.java) { PreferredDealerViewModel(DashboardRepository(api), demo) },
        entry(PrivacyTermsViewModel::class.java) { PrivacyTermsViewModel(PrivacyTermsRepository(api), demo) },
        entry(PrivacyTermsWebViewModel::class.java) { PrivacyTermsWebViewModel() },
        entry(ProfileViewModel::class.java) { ProfileViewModel(ProfileRepository(api), prefs, demo) },
        entry(BravoRixViewModel::class.java) { BravoRixViewModel(BravoRixRepository(api), prefs, demo) },
        entry(SollaRixViewModel::class.java) { SollaRixViewModel(PinRepository(api), prefs) },
        entry(SecondUsrSettingViewModel::class.java) { SecondUsrSettingViewModel(demo, SecondUserSettingsRepository(api)) },
        entry(SecondaryUserDetailsEditViewModel::class.java) {
            // The secondary-user edit, detail and invite view models and VehicleDetailsViewModel
            // each take prefs first, plus their own SecondUserSettingsRepository.
            // SecondUsrSettingViewModel differs: it takes the preference store first instead.
            SecondaryUserDetailsEditViewModel(prefs, SecondUserSettingsRepository(api))
        },
        entry(SecondaryUsrDetailViewModel::class.java) { SecondaryUsrDetailViewModel(prefs, SecondUserSettingsRepository(api)) },
        entry(SecondaryUsrInviteViewModel::class.java) { SecondaryUsrInviteViewModel(prefs, SecondUserSettingsRepository(api)) },
        entry(TermsAndConditionsViewModel::class.java) { TermsAndConditionsViewModel() },
        entry(FlagTermsViewModel::class.java) { FlagTermsViewModel(PrivacyPolicyRepository(api)) },
        entry(ValidatePasswordViewModel::class.java) { ValidatePasswordViewModel(PasswordRepository(api), prefs) },
        entry(VehicleDetailsViewModel::class.java) {
            // Argument order varies between entries: prefs comes first here but last in
            // DashboardViewModel and ForgotPasswordViewModel. Constructor changes must therefore
            // be matched line by line. The compiler flags a type mismatch but not two swapped
            // arguments of the same type.
            VehicleDetailsViewModel(prefs, SecondUserSettingsRepository(api), DashboardRepository(api))
        },
        entry(VehicleListViewModel::class.java) { VehicleListViewModel(prefs, MenuRepository(api)) },
        entry(VehicleSettingsVehicleListViewModel::class.java) { VehicleSettingsVehicleListViewModel(prefs, MenuRepository(api)) },
        entry(CalbeZoViewModel::class.java) { CalbeZoViewModel(PinRepository(api)) },
        entry(WarningLightViewModel::class.java) { WarningLightViewModel(VehicleHealthRepository(api), demo) },
    )

    /**
     * This map is empty because none of the view models above is created with assisted-injection
     * arguments, so Hilt finds nothing to look up here.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
}
