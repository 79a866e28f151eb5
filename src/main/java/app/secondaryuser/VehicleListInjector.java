/*
 * Injection call VehicleListFragmentBase makes on its generated component at attach.
 */
package app.secondaryuser;

import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.VehicleListFragment;

public interface VehicleListInjector {
    void injectVehicleList(VehicleListFragment fragment);
}
