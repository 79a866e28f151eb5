package app.maintenance;

import com.jalnefen.suzukiconnect.global.jp.ui.ixmetia.ServerUnderMaintenanceFragment;

/**
 * Injector for ServerUnderMaintenanceFragment; FragmentInjector implements it.
 */
public interface MaintenanceInjector {
    void injectServerUnderMaintenance(ServerUnderMaintenanceFragment fragment);
}
