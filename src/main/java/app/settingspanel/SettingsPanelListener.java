package app.settingspanel;

import com.jalnefen.suzukiconnect.global.jp.ui.menu.profile.ProfileFragment;

/**
 * Injector for ProfileFragment; FragmentInjector implements it.
 */
public interface SettingsPanelListener {
    void injectProfile(ProfileFragment fragment);
}
