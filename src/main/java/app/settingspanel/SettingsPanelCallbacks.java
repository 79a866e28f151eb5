package app.settingspanel;

import com.jalnefen.suzukiconnect.global.jp.ui.menu.appearancesetting.AppearanceSettingFragment;

/**
 * Injector for AppearanceSettingFragment; FragmentInjector implements it.
 */
public interface SettingsPanelCallbacks {
    void injectAppearanceSetting(AppearanceSettingFragment fragment);
}
