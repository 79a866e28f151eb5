package app.tracking;

import com.jalnefen.suzukiconnect.global.jp.ui.dcm.UrgingIgOnScreenFragment;

/**
 * Injector for UrgingIgOnScreenFragment; FragmentInjector implements it.
 */
public interface VehicleTrackingBase {
    void injectUrgingIgOnScreen(UrgingIgOnScreenFragment fragment);
}
