/*
 * Shared Hilt injection hook for three screens. inject tests this fragment's runtime class in
 * turn, casts the component to the matching injector and passes the fragment to it.
 */
package base;

import androidx.databinding.ViewDataBinding;
import app.base.HiltBindingFragment;
import app.base.WeakRefViewModel;
import app.fragments.FragmentCallbacks;
import app.remotepin.RemotePinCallbacks;
import app.settingspanel.SettingsPanelListener;
import com.jalnefen.suzukiconnect.global.jp.ui.menu.profile.AccountDeletionConfirmationFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.menu.profile.ProfileFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.remotepin.AboutRemotePinFragment;

/**
 * Hilt base of AccountDeletionConfirmationFragment, ProfileFragment, AboutRemotePinFragment: injects each through its screen's injector.
 */
public abstract class BaseViewModelFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends HiltBindingFragment<T, V> {

    @Override
    protected void inject(Object component) {
        // The first matching branch wins. A subclass that is none of the three listed types leaves
        // inject without doing anything, so its fields stay uninjected.
        if (this instanceof AccountDeletionConfirmationFragment) {
            ((FragmentCallbacks) component).injectAccountDeletionConfirmation((AccountDeletionConfirmationFragment) this);
        } else if (this instanceof ProfileFragment) {
            ((SettingsPanelListener) component).injectProfile((ProfileFragment) this);
        } else if (this instanceof AboutRemotePinFragment) {
            ((RemotePinCallbacks) component).injectAboutRemotePin((AboutRemotePinFragment) this);
        }
    }
}
