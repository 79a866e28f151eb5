/*
 * Gives the binding-fragment base its injection step, so a CalbeZoFragment is wired from whatever
 * component it receives.
 */
package app.dialogs;

import androidx.databinding.ViewDataBinding;
import app.base.HiltBindingFragment;
import app.base.WeakRefViewModel;
import com.jalnefen.suzukiconnect.global.jp.ui.calbezo.CalbeZoFragment;

/**
 * Hilt base of CalbeZoFragment: injects it through MPinDialogInjector.injectCalbeZo.
 */
public abstract class BaseFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends HiltBindingFragment<T, V> {

    /**
     * Both casts assume the component implements MPinDialogInjector and this is a CalbeZoFragment,
     * otherwise ClassCastException.
     */
    @Override
    protected void inject(Object component) {
        ((MPinDialogInjector) component).injectCalbeZo((CalbeZoFragment) this);
    }
}
