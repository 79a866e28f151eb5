package app.dialogs;

import com.jalnefen.suzukiconnect.global.jp.ui.calbezo.CalbeZoFragment;

/**
 * Injector for CalbeZoFragment; FragmentInjector implements it.
 */
public interface MPinDialogInjector {
    void injectCalbeZo(CalbeZoFragment fragment);
}
