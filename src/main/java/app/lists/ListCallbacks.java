package app.lists;

import com.jalnefen.suzukiconnect.global.jp.ui.menu.vehicle.VehicleSettingsVehicleListFragment;

/**
 * Injector for VehicleSettingsVehicleListFragment; FragmentInjector implements it.
 */
public interface ListCallbacks {
    void injectVehicleSettingsVehicleList(VehicleSettingsVehicleListFragment fragment);
}
