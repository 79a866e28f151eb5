package app.roe.odometer;

import com.jalnefen.suzukiconnect.global.jp.ui.roe.roeodometer.RoeOdometerFragment;

/**
 * Injector for RoeOdometerFragment; FragmentInjector implements it.
 */
public interface RoeOdometerInjector {
    void injectRoeOdometer(RoeOdometerFragment fragment);
}
