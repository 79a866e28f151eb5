package app.vehicle;

import com.jalnefen.suzukiconnect.global.jp.ui.menu.vehicle.VehicleDetailsFragment;

/**
 * Injector for VehicleDetailsFragment; FragmentInjector implements it.
 */
public interface VehicleDetailsInjector {
    void injectVehicleDetails(VehicleDetailsFragment fragment);
}
