package app.tracking.holder;

import com.jalnefen.suzukiconnect.global.jp.ui.vehicleTracking.LocationSharingFragment;

/**
 * Injector for LocationSharingFragment; FragmentInjector implements it.
 */
public interface TrackingHolder {
    void injectLocationSharing(LocationSharingFragment fragment);
}
