/*
 * Injection call DetailFragmentBase makes on its generated component on first attach.
 */
package app.secondaryuser;

import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondaryUsrDetailFragment;

public interface DetailFragmentInjector {
    void injectDetail(SecondaryUsrDetailFragment fragment);
}
