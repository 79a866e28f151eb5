/*
 * Injection call SettingFragmentBase makes on its generated component on first attach.
 */
package app.secondaryuser;

import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondUsrSettingFragment;

public interface SettingFragmentInjector {
    void injectSetting(SecondUsrSettingFragment fragment);
}
