/*
 * Binds the shared HiltBindingFragment base to the terms-and-conditions screen, whose component is
 * taken as a TermsScrollInjector.
 */
package terms.scroll;

import androidx.databinding.ViewDataBinding;
import app.base.HiltBindingFragment;
import app.base.WeakRefViewModel;
import com.jalnefen.suzukiconnect.global.jp.ui.termsandcondition.TermsAndConditionFragment;
import terms.scroll.injector.TermsScrollInjector;

/**
 * Hilt base of TermsAndConditionFragment: injects it through TermsScrollInjector.injectTermsAndCondition.
 */
public abstract class BaseViewModelFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends HiltBindingFragment<T, V> {

    /**
     * The cast to TermsAndConditionFragment means only that screen can extend this base; any other
     * subclass fails here with ClassCastException.
     */
    @Override
    protected void inject(Object component) {
        ((TermsScrollInjector) component).injectTermsAndCondition((TermsAndConditionFragment) this);
    }
}
