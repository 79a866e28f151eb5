package app.remotepin.listener;

import com.jalnefen.suzukiconnect.global.jp.ui.remotepin.biometrics.BiometricsFragment;

/**
 * Injector for BiometricsFragment; FragmentInjector implements it.
 */
public interface RemotePinListener {
    void injectBiometrics(BiometricsFragment fragment);
}
