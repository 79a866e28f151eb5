/*
 * Injection entry point that the fragment's component is cast to in order to fill an
 * MPinSettingsFragment.
 */
package fragment;

import com.jalnefen.suzukiconnect.global.jp.ui.menu.pin.MPinSettingsFragment;

public interface MPinSettingsInjector {
    void injectFragment(MPinSettingsFragment fragment);
}
