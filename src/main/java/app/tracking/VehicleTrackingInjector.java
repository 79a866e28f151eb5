package app.tracking;

import com.jalnefen.suzukiconnect.global.jp.ui.vehicleTracking.VehicleTracking;

/**
 * Injector for VehicleTracking; FragmentInjector implements it.
 */
public interface VehicleTrackingInjector {
    void injectVehicleTracking(VehicleTracking fragment);
}
