package app.ecall.consent;

import com.jalnefen.suzukiconnect.global.jp.ui.ecall.ECallFragment;

/**
 * Injector for ECallFragment; FragmentInjector implements it.
 */
public interface ConsentCallback {
    void injectECall(ECallFragment fragment);
}
