/*
 * Serves two dealer web screens from one base: inject checks the runtime class and calls the
 * matching injector interface on the untyped component.
 */
package navigation;

import androidx.databinding.ViewDataBinding;
import app.base.HiltBindingFragment;
import app.base.WeakRefViewModel;
import app.navigation.NavigationHandler;
import app.navigation.NavigationListener;
import com.jalnefen.suzukiconnect.global.jp.ui.dealer.DealerWebPageFragment;
import com.jalnefen.suzukiconnect.global.jp.ui.dealer.DealerWebViewFragment;

/**
 * Hilt base of DealerWebViewFragment, DealerWebPageFragment: injects each through its screen's injector.
 */
public abstract class BaseFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends HiltBindingFragment<T, V> {

    @Override
    protected void inject(Object component) {
        // A subclass that is neither screen gets no injection and no error; each branch still
        // throws if the component lacks that interface.
        if (this instanceof DealerWebViewFragment) {
            ((NavigationHandler) component).injectDealerWebView((DealerWebViewFragment) this);
        } else if (this instanceof DealerWebPageFragment) {
            ((NavigationListener) component).injectDealerWebPage((DealerWebPageFragment) this);
        }
    }
}
