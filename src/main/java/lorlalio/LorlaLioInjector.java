package lorlalio;

import com.jalnefen.suzukiconnect.global.jp.ui.remotepin.lorlalio.LorlaLioFragment;

/**
 * Injector for LorlaLioFragment; FragmentInjector implements it.
 */
public interface LorlaLioInjector {
    void injectLorlaLio(LorlaLioFragment fragment);
}
