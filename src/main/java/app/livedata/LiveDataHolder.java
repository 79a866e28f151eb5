package app.livedata;

import com.jalnefen.suzukiconnect.global.jp.ui.dcm.DcmVehicleProgressionFragment;

/**
 * Injector for DcmVehicleProgressionFragment; FragmentInjector implements it.
 */
public interface LiveDataHolder {
    void injectDcmVehicleProgression(DcmVehicleProgressionFragment fragment);
}
