/*
 * Shared Hilt injection hook for eight unrelated screens. inject walks an instanceof chain over
 * this fragment's runtime class. The first match casts the component to that screen's injector
 * interface and passes the fragment to its inject method. The component must implement every
 * interface named here that a subclass can reach.
 */
package base;

import androidx.databinding.ViewDataBinding;
import app.alerts.listener.AlertsListener;
import app.base.HiltBindingFragment;
import app.base.WeakRefViewModel;
import app.ecall.consent.ConsentCallback;
import app.geofence.listeners.GeofenceListener;
import app.onboard.listener.OnboardListener;
import app.remotepin.listener.RemotePinListener;
import app.settingspanel.SettingsPanelCallbacks;
import app.ui.notification.ResultListener;
import app.vehicle.VehicleDetailsHolder;
import com.jalnefen.suzukiconnect.global.jp.ui.ecall.ECallFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.geofence.creategeofence.CreateGeoFenceFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.menu.appearancesetting.AppearanceSettingFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.menu.faq.FAQFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.notification.recallalert.RecallAlertFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.notificationpermission.NotificationPermissionAboutFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.onboard.locationpermission.LocationPermissionFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.remotepin.biometrics.BiometricsFragment;

/**
 * Hilt base of CreateGeoFenceFragment, RecallAlertFragment, AppearanceSettingFragment, FAQFragment, ECallFragment, NotificationPermissionAboutFragment, LocationPermissionFragment, BiometricsFragment: injects each through its screen's injector.
 */
public abstract class BaseFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends HiltBindingFragment<T, V> {

    @Override
    protected void inject(Object component) {
        // Branches are tried top to bottom and the first match wins, so order only matters if one
        // listed fragment class extends another. There is no else branch: a subclass matching none
        // of the eight types returns without injecting anything and without an error.
        if (this instanceof CreateGeoFenceFragment) {
            ((GeofenceListener) component).injectCreateGeoFence((CreateGeoFenceFragment) this);
        } else if (this instanceof RecallAlertFragment) {
            ((ResultListener) component).injectRecallAlert((RecallAlertFragment) this);
        } else if (this instanceof AppearanceSettingFragment) {
            ((SettingsPanelCallbacks) component).injectAppearanceSetting((AppearanceSettingFragment) this);
        } else if (this instanceof FAQFragment) {
            ((VehicleDetailsHolder) component).injectFAQ((FAQFragment) this);
        } else if (this instanceof ECallFragment) {
            ((ConsentCallback) component).injectECall((ECallFragment) this);
        } else if (this instanceof NotificationPermissionAboutFragment) {
            ((AlertsListener) component).injectNotificationPermissionAbout((NotificationPermissionAboutFragment) this);
        } else if (this instanceof LocationPermissionFragment) {
            ((OnboardListener) component).injectLocationPermission((LocationPermissionFragment) this);
        } else if (this instanceof BiometricsFragment) {
            ((RemotePinListener) component).injectBiometrics((BiometricsFragment) this);
        }
    }
}
