/*
 * Injection method DetailsEditFragmentBase calls on its generated component when first attached.
 */
package app.secondaryuser;

import com.jalnefen.suzukiconnect.global.jp.ui.menu.secondaryusersettings.SecondaryUserDetailsEditFragment;

public interface DetailsEditFragmentInjector {
    void injectDetailsEdit(SecondaryUserDetailsEditFragment fragment);
}
