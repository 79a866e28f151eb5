/*
 * Connects PreferredDealerFragment to its injector, narrowing the untyped component to
 * NavigationCallback before passing the fragment in.
 */
package navigation;

import androidx.databinding.ViewDataBinding;
import app.base.HiltBindingFragment;
import app.base.WeakRefViewModel;
import app.navigation.NavigationCallback;
import com.jalnefen.suzukiconnect.global.jp.ui.dealer.PreferredDealerFragment;

/**
 * Hilt base of PreferredDealerFragment: injects it through NavigationCallback.injectPreferredDealer.
 */
public abstract class BaseViewModelFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends HiltBindingFragment<T, V> {

    /**
     * Only a PreferredDealerFragment with a NavigationCallback component gets past both casts.
     */
    @Override
    protected void inject(Object component) {
        ((NavigationCallback) component).injectPreferredDealer((PreferredDealerFragment) this);
    }
}
