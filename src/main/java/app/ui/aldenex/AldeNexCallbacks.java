package app.ui.aldenex;

import com.jalnefen.suzukiconnect.global.jp.ui.aldenex.AldeNexFragment;

/**
 * Injector for AldeNexFragment; FragmentInjector implements it.
 */
public interface AldeNexCallbacks {
    void injectAldeNex(AldeNexFragment fragment);
}
