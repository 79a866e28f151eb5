package app.onboard.listener;

import com.jalnefen.suzukiconnect.global.jp.ui.onboard.locationpermission.LocationPermissionFragment;

/**
 * Injector for LocationPermissionFragment; FragmentInjector implements it.
 */
public interface OnboardListener {
    void injectLocationPermission(LocationPermissionFragment fragment);
}
