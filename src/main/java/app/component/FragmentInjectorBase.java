/*
 * Declares the fragment-level component type as one abstract class. It takes on the fragment
 * component role, the view model factory entry point and a long list of per-screen injector and
 * callback interfaces. It has no body of its own, so any concrete subclass must implement every
 * abstract method those interfaces declare. FragmentInjector is such a subclass: its inject
 * methods and getHiltInternalFactoryFactory carry @Override because they implement these
 * declarations.
 */
package app.component;

import app.dashboard3.DashboardCallbacks;
import app.dashboard3.DashboardCallbackBase;
import app.livedata.LiveDataHolder;
import app.livedata.LiveDataListener;
import app.navigation.NavigationListener;
import app.navigation.NavigationCallback;
import app.navigation.NavigationHandler;
import app.ui.aldenex.AldeNexCallbacks;
import app.aldenex.ui.HistoryItemCallbacks;
import app.ecall.consent.ConsentCallback;
import forgotpassword.ForgotPasswordView;
import app.geofence.listeners.GeofenceListener;
import app.geofence.listeners.GeofenceHolder;
import app.geofence.listeners.GeofenceCallbackBase;
import app.geofence.list.GeoFenceListHolder;
import app.geofence.list.GeoFenceListBase;
import app.inject.warninglight.WarningLightFragmentInjector;
import app.inject.menu.MenuFragmentInjector;
import app.fragments.FragmentCallbacks;
import app.lists.ListCallbacks;
import app.notificationsettings.AlertSettingsHolder;
import fragment.MPinSettingsInjector;
import app.settingspanel.SettingsPanelCallbacks;
import app.settingspanel.SettingsPanelListener;
import app.secondaryuser.InviteFragmentInjector;
import app.secondaryuser.SettingFragmentInjector;
import app.secondaryuser.DetailsEditFragmentInjector;
import app.secondaryuser.DetailFragmentInjector;
import app.secondaryuser.VehicleListInjector;
import app.terms.PrivacyTermCategoryInjector;
import app.terms.PrivacyTermsWebInjector;
import app.terms.TermsConditionsInjector;
import app.vehicle.VehicleDetailsInjector;
import app.vehicle.VehicleDetailsHolder;
import app.ui.notification.ResultListener;
import app.callback.ResultHolder;
import ui.notification.ophistory.NotificationOpInjector;
import ui.notification.others.NotificationOthersInjector;
import app.alerts.NotificationSecurityInjector;
import app.alerts.holder.AlertsHolder;
import app.alerts.listener.AlertsListener;
import app.onboard.OnboardInjector;
import app.onboard.listener.OnboardListener;
import app.bravorix.listeners.BravoRixInjector;
import app.remotepin.RemotePinCallbacks;
import app.remotepin.listener.RemotePinListener;
import lorlalio.LorlaLioInjector;
import app.sollarix.SollaRixInjector;
import resetpassword.ui.ResetPasswordInjector;
import app.resetpassword2.SignInInjector;
import app.inject.driverauth.DriverAuthenticationFragmentInjector;
import app.roe.odometer.RoeOdometerInjector;
import app.maintenance.MaintenanceInjector;
import app.tracking.holder.TrackingHolder;
import callbacks.CallbacksInjector;
import terms.scroll.injector.TermsScrollInjector;
import app.validatepassword.listeners.ValidatePasswordInjector;
import app.tracking.VehicleTrackingInjector;
import app.tracking.VehicleTrackingBase;
import app.dialogs.MPinDialogInjector;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class FragmentInjectorBase implements DashboardCallbacks, DashboardCallbackBase, LiveDataHolder, LiveDataListener, NavigationListener, NavigationCallback, NavigationHandler, AldeNexCallbacks, HistoryItemCallbacks, ConsentCallback, ForgotPasswordView, GeofenceListener,
        GeofenceHolder, GeofenceCallbackBase, GeoFenceListHolder, GeoFenceListBase, WarningLightFragmentInjector, MenuFragmentInjector, FragmentCallbacks, ListCallbacks, AlertSettingsHolder, MPinSettingsInjector, SettingsPanelCallbacks, SettingsPanelListener, InviteFragmentInjector,
        SettingFragmentInjector, DetailsEditFragmentInjector, DetailFragmentInjector, VehicleListInjector, PrivacyTermCategoryInjector, PrivacyTermsWebInjector, TermsConditionsInjector, VehicleDetailsInjector, VehicleDetailsHolder, ResultListener, ResultHolder,
        NotificationOpInjector, NotificationOthersInjector, NotificationSecurityInjector, AlertsHolder, AlertsListener, OnboardInjector, OnboardListener, BravoRixInjector, RemotePinCallbacks, RemotePinListener, LorlaLioInjector, SollaRixInjector, ResetPasswordInjector, SignInInjector,
        DriverAuthenticationFragmentInjector, RoeOdometerInjector, MaintenanceInjector, TrackingHolder, CallbacksInjector, TermsScrollInjector, ValidatePasswordInjector, VehicleTrackingInjector, VehicleTrackingBase, MPinDialogInjector, DefaultViewModelFactories.FragmentEntryPoint, FragmentComponent, GeneratedComponent {
}
