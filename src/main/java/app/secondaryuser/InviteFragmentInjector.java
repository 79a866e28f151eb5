/*
 * Injection call InviteFragmentBase makes on its generated component at attach.
 */
package app.secondaryuser;

import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondUsrInviteFragment;

public interface InviteFragmentInjector {
    void injectInvite(SecondUsrInviteFragment fragment);
}
